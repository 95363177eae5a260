/*
 * Declares a dagger.android subcomponent whose nested Factory creates the injector for a
 * StackTraceActivity.
 */
package app.di6;

import com.zennetec.mobilesky.ui.environments.StackTraceActivity;

import dagger.android.AndroidInjector;

public interface StackTraceActivitySubcomponent extends AndroidInjector<StackTraceActivity> {
    public interface Factory extends AndroidInjector.Factory<StackTraceActivity> {
    }
}
