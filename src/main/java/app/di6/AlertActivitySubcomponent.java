/*
 * Per-activity injector type for AlertActivity, with Builder as its AndroidInjector factory.
 */
package app.di6;

import com.zennetec.mobilesky.ui.documents.alerts.AlertActivity;

import dagger.android.AndroidInjector;

public interface AlertActivitySubcomponent extends AndroidInjector<AlertActivity> {
  interface Builder extends AndroidInjector.Factory<AlertActivity> { }
}
