/*
 * Provides the deep-link URL scheme String. Each get resolves Resources and calls
 * AppModule2.getDeepLinkUrlScheme. The result passes through checkNotNullFromProvides, so a
 * missing value surfaces as a NullPointerException at injection time rather than later in the
 * consumer.
 */
package app.di6;

import android.content.res.Resources;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeepLinkSchemeFactory implements Factory<String> {
  private final AppModule2 appModule;

  private final Provider<Resources> resourcesProvider;

  public DeepLinkSchemeFactory(AppModule2 appModule, Provider<Resources> resourcesProvider) {
    this.appModule = appModule;
    this.resourcesProvider = resourcesProvider;
  }

  public static DeepLinkSchemeFactory create(
      AppModule2 appModule, Provider<Resources> resourcesProvider) {
    return new DeepLinkSchemeFactory(appModule, resourcesProvider);
  }

  public static String provideDeepLinkScheme(AppModule2 instance, Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.getDeepLinkUrlScheme(resources));
  }

  @Override
  public String get() {
    return provideDeepLinkScheme(appModule, resourcesProvider.get());
  }
}
