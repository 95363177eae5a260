/*
 * Declares a dagger.android subcomponent whose nested Factory creates the injector for a
 * TabsActivity.
 */
package app.di6;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import dagger.android.AndroidInjector;

public interface TabsActivitySubcomponent extends AndroidInjector<TabsActivity> {
    public interface Factory extends AndroidInjector.Factory<TabsActivity> {
    }
}
