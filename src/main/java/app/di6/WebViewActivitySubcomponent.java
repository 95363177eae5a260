/*
 * Injects WebViewActivity members; Builder is the AndroidInjector factory that creates this
 * injector.
 */
package app.di6;

import com.zennetec.mobilesky.ui.WebViewActivity;

import dagger.android.AndroidInjector;

public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
  interface Builder extends AndroidInjector.Factory<WebViewActivity> { }
}
