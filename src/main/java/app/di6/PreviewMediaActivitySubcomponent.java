/*
 * Declares a dagger.android subcomponent whose nested Factory creates the injector for a
 * PreviewMediaActivity.
 */
package app.di6;

import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;

import dagger.android.AndroidInjector;

public interface PreviewMediaActivitySubcomponent extends AndroidInjector<PreviewMediaActivity> {
    public interface Factory extends AndroidInjector.Factory<PreviewMediaActivity> {
    }
}
