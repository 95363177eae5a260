/*
 * Declares a dagger.android subcomponent whose nested Factory yields the injector that fills a
 * PushNotificationLaunchRedirectionActivity's injected members.
 */
package app.di6;

import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity;

import dagger.android.AndroidInjector;

public interface PushNotificationLaunchRedirectionActivitySubcomponent extends AndroidInjector<PushNotificationLaunchRedirectionActivity> {
    public interface Factory extends AndroidInjector.Factory<PushNotificationLaunchRedirectionActivity> {
    }
}
