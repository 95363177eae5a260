/*
 * Provides the deep-link host String by resolving Resources on each get and passing them to
 * AppModule2.getDeepLinkHost. A null host is rejected by checkNotNullFromProvides with a
 * NullPointerException instead of reaching the injected class.
 */
package app.di6;

import android.content.res.Resources;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeepLinkHostFactory implements Factory<String> {
  private final AppModule2 appModule;

  private final Provider<Resources> resourcesProvider;

  public DeepLinkHostFactory(AppModule2 appModule, Provider<Resources> resourcesProvider) {
    this.appModule = appModule;
    this.resourcesProvider = resourcesProvider;
  }

  public static DeepLinkHostFactory create(
      AppModule2 appModule, Provider<Resources> resourcesProvider) {
    return new DeepLinkHostFactory(appModule, resourcesProvider);
  }

  public static String provideDeepLinkHost(AppModule2 instance, Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.getDeepLinkHost(resources));
  }

  @Override
  public String get() {
    return provideDeepLinkHost(appModule, resourcesProvider.get());
  }
}
