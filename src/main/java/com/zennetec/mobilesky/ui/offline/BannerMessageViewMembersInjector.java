/*
 * Dagger members injector that fills the package-visible fields of a BannerMessageView.
 * injectMembers takes one instance from each of its two providers, the presenter and the
 * resources, and assigns them. Each static inject method sets a single field directly.
 */
package com.zennetec.mobilesky.ui.offline;

import android.content.res.Resources;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BannerMessageViewMembersInjector implements MembersInjector<BannerMessageView> {
  private final Provider<OfflineBannerController> presenterProvider;
  private final Provider<Resources> resourcesProvider;

  public BannerMessageViewMembersInjector(Provider<OfflineBannerController> presenterProvider, Provider<Resources> resourcesProvider) {
    this.presenterProvider = presenterProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public void injectMembers(BannerMessageView instance) {
    // Each injectMembers call asks the providers again, so whether two banners share a presenter
    // depends on how that provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectResources(instance, resourcesProvider.get());
  }

  public static void injectPresenter(BannerMessageView instance, OfflineBannerController presenter) {
    instance.presenter = presenter;
  }

  public static void injectImpersonateMenuSheet(BannerMessageView instance, Provider<impersonate.ImpersonateMenuSheet> impersonateMenuSheet) {
    instance.impersonateMenuSheet = impersonateMenuSheet;
  }

  public static void injectResources(BannerMessageView instance, Resources resources) {
    instance.resources = resources;
  }
}
