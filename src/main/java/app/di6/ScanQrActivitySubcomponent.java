/*
 * Injects ScanQrActivity members; Builder is the AndroidInjector factory that creates this
 * injector.
 */
package app.di6;

import com.zennetec.torvivex.ui.ScanQrActivity;

import dagger.android.AndroidInjector;

public interface ScanQrActivitySubcomponent extends AndroidInjector<ScanQrActivity> {
  interface Builder extends AndroidInjector.Factory<ScanQrActivity> { }
}
