/*
 * Supplies Android Resources by passing a Context to AppModule2.provideResources.
 */
package app.di2;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule2 component;

  private final Provider<Context> contextProvider;

  public ResourcesFactory(AppModule2 component,
      Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    // A Context is read from the provider on every call before the module is asked.
    return provideResources(component, contextProvider.get());
  }

  public static ResourcesFactory create(AppModule2 component,
      Provider<Context> contextProvider) {
    return new ResourcesFactory(component, contextProvider);
  }

  public static Resources provideResources(AppModule2 instance, Context context) {
    // A null from provideResources throws NullPointerException; any other Resources object is
    // returned as given.
    return Preconditions.checkNotNullFromProvides(instance.provideResources(context));
  }
}
