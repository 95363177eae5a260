/*
 * Injects MobileDeepLinkActivity members; the nested Builder is the AndroidInjector factory that
 * creates this injector.
 */
package app.di6;

import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity;

import dagger.android.AndroidInjector;

public interface MobileDeepLinkActivitySubcomponent extends AndroidInjector<MobileDeepLinkActivity> {
  interface Builder extends AndroidInjector.Factory<MobileDeepLinkActivity> { }
}
