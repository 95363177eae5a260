/*
 * Injects BarcodeActivity members; Builder is the AndroidInjector factory that produces this
 * injector.
 */
package app.di6;

import com.zennetec.barcode.BarcodeActivity;

import dagger.android.AndroidInjector;

public interface BarcodeActivitySubcomponent extends AndroidInjector<BarcodeActivity> {
  interface Builder extends AndroidInjector.Factory<BarcodeActivity> { }
}
