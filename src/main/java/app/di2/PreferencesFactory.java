/*
 * Supplies an app.data2.Connectable by calling AppModule2.provideHostCallback with a Context read
 * from its provider.
 */
package app.di2;

import android.content.Context;

import app.data2.Connectable;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<Connectable> {
  private final AppModule2 component;

  private final Provider<Context> contextProvider;

  public PreferencesFactory(AppModule2 component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public Connectable get() {
    // The Context is fetched on each call and handed straight to the module.
    return providePreferences(component, contextProvider.get());
  }

  public static PreferencesFactory create(AppModule2 component,
      Provider<Context> contextProvider) {
    return new PreferencesFactory(component, contextProvider);
  }

  public static Connectable providePreferences(AppModule2 instance, Context context) {
    // The module method is provideHostCallback and the result type is Connectable; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHostCallback(context));
  }
}
