/*
 * Declares a dagger.android subcomponent whose nested Factory creates the injector for an
 * SSOReturnActivity.
 */
package app.di6;

import com.zennetec.mobilesky.ui.environments.SSOReturnActivity;

import dagger.android.AndroidInjector;

public interface SsoReturnActivitySubcomponent extends AndroidInjector<SSOReturnActivity> {
    public interface Factory extends AndroidInjector.Factory<SSOReturnActivity> {
    }
}
