/*
 * Obtains Resources from a Context via ApplicationModule.provideResources. get() resolves the
 * Context from its provider each time and passes it to the static provideResources, which can also
 * be called directly with a Context.
 */
package com.zennetec.nowchat.di;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides Resources through ApplicationModule.provideResources.
 */
public final class ApplicationModule_ProvideResourcesFactory implements Factory<Resources> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(contextProvider.get());
  }

  public static ApplicationModule_ProvideResourcesFactory create(Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideResourcesFactory(contextProvider);
  }

  /**
   * If the module returns null, a NullPointerException is thrown here instead of handing out null
   * Resources.
   */
  public static Resources provideResources(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideResources(context));
  }
}
