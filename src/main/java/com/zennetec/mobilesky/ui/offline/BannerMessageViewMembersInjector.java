package com.zennetec.mobilesky.ui.offline;

import android.content.res.Resources;
import dagger.MembersInjector;

/**
 * Sets the package-private fields of BannerMessageView directly, so those fields must stay
 * non-private.
 */
public final class BannerMessageViewMembersInjector implements MembersInjector<BannerMessageView> {
  public static void injectPresenter(BannerMessageView instance, OfflineBannerController presenter) {
    instance.presenter = presenter;
  }

  public static void injectResources(BannerMessageView instance, Resources resources) {
    instance.resources = resources;
  }
}
