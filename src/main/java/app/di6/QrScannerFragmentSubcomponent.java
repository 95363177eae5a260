/*
 * Declares a dagger.android subcomponent whose nested Factory creates the injector for a
 * QrScannerFragment.
 */
package app.di6;

import com.zennetec.barcode.QrScannerFragment;

import dagger.android.AndroidInjector;

public interface QrScannerFragmentSubcomponent extends AndroidInjector<QrScannerFragment> {
    public interface Factory extends AndroidInjector.Factory<QrScannerFragment> {
    }
}
