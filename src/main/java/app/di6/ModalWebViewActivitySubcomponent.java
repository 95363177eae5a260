/*
 * Declares the dagger.android injector for ModalWebViewActivity, with Builder as its factory.
 */
package app.di6;

import com.zennetec.mobilesky.ui.ModalWebViewActivity;

import dagger.android.AndroidInjector;

public interface ModalWebViewActivitySubcomponent extends AndroidInjector<ModalWebViewActivity> {

  interface Builder extends AndroidInjector.Factory<ModalWebViewActivity> {

  }
}
