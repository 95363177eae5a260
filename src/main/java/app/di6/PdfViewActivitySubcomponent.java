/*
 * Declares the dagger.android injector for PdfViewActivity, with Builder as its factory.
 */
package app.di6;

import com.zennetec.mobilesky.ui.core.activity.PdfViewActivity;

import dagger.android.AndroidInjector;

public interface PdfViewActivitySubcomponent extends AndroidInjector<PdfViewActivity> {

  interface Builder extends AndroidInjector.Factory<PdfViewActivity> {

  }
}
