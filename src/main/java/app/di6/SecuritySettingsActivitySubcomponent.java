/*
 * Declares a dagger.android subcomponent whose nested Factory creates the injector for a
 * SecuritySettingsActivity.
 */
package app.di6;

import com.zennetec.mobilesky.ui.pin.SecuritySettingsActivity;

import dagger.android.AndroidInjector;

public interface SecuritySettingsActivitySubcomponent extends AndroidInjector<SecuritySettingsActivity> {
    public interface Factory extends AndroidInjector.Factory<SecuritySettingsActivity> {
    }
}
