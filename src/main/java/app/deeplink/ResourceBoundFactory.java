/*
 * Dagger factory that creates a new DeepLinkViewModel per get() call from three values: the
 * same-package DeepLinkResolver, a DeepLinkIntentResolver such as PackageIntentFactory builds, and
 * Android Resources. All three providers are resolved at call time and forwarded in that order.
 */
package app.deeplink;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceBoundFactory implements Factory<DeepLinkViewModel> {
  /**
   * primaryProvider and secondaryProvider are named by position only; primary supplies the
   * resolver and secondary the intent resolver, matching the first two constructor arguments.
   */
  private final Provider<DeepLinkResolver> primaryProvider;

  private final Provider<DeepLinkIntentResolver> secondaryProvider;

  private final Provider<Resources> resourcesProvider;

  public ResourceBoundFactory(Provider<DeepLinkResolver> primaryProvider,
      Provider<DeepLinkIntentResolver> secondaryProvider,
      Provider<Resources> resourcesProvider) {
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ResourceBoundFactory create(Provider<DeepLinkResolver> primaryProvider,
      Provider<DeepLinkIntentResolver> secondaryProvider,
      Provider<Resources> resourcesProvider) {
    return new ResourceBoundFactory(primaryProvider, secondaryProvider, resourcesProvider);
  }

  public static DeepLinkViewModel newInstance(DeepLinkResolver resolver,
      DeepLinkIntentResolver deepLinkIntentResolver, Resources resources) {
    return new DeepLinkViewModel(resolver, deepLinkIntentResolver, resources);
  }

  @Override
  public DeepLinkViewModel get() {
    return newInstance(primaryProvider.get(), secondaryProvider.get(), resourcesProvider.get());
  }
}
