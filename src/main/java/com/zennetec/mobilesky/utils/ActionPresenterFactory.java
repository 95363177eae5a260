/*
 * Builds GlobalSearchQuery objects from three injected providers: a MobileAppDeepLinkUtil, a
 * DialogHelper and an IntentFactory. The instance get() pulls one value from each provider and
 * passes them to the static newInstance. create only wraps the providers, and callers that already
 * hold all three dependencies can call newInstance directly.
 */
package com.zennetec.mobilesky.utils;

import dagger.internal.Factory;

import deeplink.MobileAppDeepLinkUtil;

import javax.inject.Provider;

public final class ActionPresenterFactory implements Factory<GlobalSearchQuery> {
  private final Provider<MobileAppDeepLinkUtil> mapViewListenerFactoryProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public ActionPresenterFactory(Provider<MobileAppDeepLinkUtil> mapViewListenerFactoryProvider,
      Provider<DialogHelper> dialogHelperProvider, Provider<IntentFactory> intentFactoryProvider) {
    this.mapViewListenerFactoryProvider = mapViewListenerFactoryProvider;
    this.dialogHelperProvider = dialogHelperProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public GlobalSearchQuery get() {
    // Each call asks every provider again, so whether the dependencies are shared or fresh depends
    // on how those providers are scoped.
    return newInstance(mapViewListenerFactoryProvider.get(), dialogHelperProvider.get(), intentFactoryProvider.get());
  }

  public static ActionPresenterFactory create(
      Provider<MobileAppDeepLinkUtil> mapViewListenerFactoryProvider, Provider<DialogHelper> dialogHelperProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new ActionPresenterFactory(mapViewListenerFactoryProvider, dialogHelperProvider, intentFactoryProvider);
  }

  public static GlobalSearchQuery newInstance(MobileAppDeepLinkUtil mapViewListenerFactory,
      DialogHelper dialogHelper, IntentFactory intentFactory) {
    return new GlobalSearchQuery(mapViewListenerFactory, dialogHelper, intentFactory);
  }
}
