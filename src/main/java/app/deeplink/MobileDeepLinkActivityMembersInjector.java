package app.deeplink;

import app.viewmodel2.ViewModelFactory2;

import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity;

import dagger.MembersInjector;

public final class MobileDeepLinkActivityMembersInjector implements MembersInjector<MobileDeepLinkActivity> {
  /**
   * Writes viewModelFactory straight into the activity field, replacing any earlier value.
   */
  public static void injectDependency(MobileDeepLinkActivity instance,
      ViewModelFactory2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
