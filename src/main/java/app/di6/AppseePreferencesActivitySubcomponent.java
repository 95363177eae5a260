/*
 * Declares a dagger.android subcomponent whose nested Factory creates the injector for an
 * AppseePreferencesActivity.
 */
package app.di6;

import com.zennetec.mobilesky.ui.analytics.AppseePreferencesActivity;

import dagger.android.AndroidInjector;

public interface AppseePreferencesActivitySubcomponent extends AndroidInjector<AppseePreferencesActivity> {
    public interface Factory extends AndroidInjector.Factory<AppseePreferencesActivity> {
    }
}
