/*
 * Dagger Android injector for the PIN creation activity, built through its nested factory
 * interface.
 */
package app.di6;

import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity;

import dagger.android.AndroidInjector;

public interface CreatePinComponent extends AndroidInjector<CreatePinActivity> {

    interface Builder extends AndroidInjector.Factory<CreatePinActivity> {
    }
}
