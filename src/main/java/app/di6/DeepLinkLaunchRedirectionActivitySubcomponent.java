/*
 * Declares the dagger.android injector for DeepLinkLaunchRedirectionActivity; its nested Builder
 * creates one per activity instance.
 */
package app.di6;

import com.zennetec.mobilesky.deeplink.DeepLinkLaunchRedirectionActivity;

import dagger.android.AndroidInjector;

public interface DeepLinkLaunchRedirectionActivitySubcomponent extends AndroidInjector<DeepLinkLaunchRedirectionActivity> {
  public interface Builder extends AndroidInjector.Factory<DeepLinkLaunchRedirectionActivity> {
  }
}
