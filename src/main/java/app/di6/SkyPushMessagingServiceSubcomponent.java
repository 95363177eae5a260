/*
 * Declares a dagger.android subcomponent whose nested Factory creates the injector for a
 * SkyPushMessagingService.
 */
package app.di6;

import com.zennetec.mobilesky.push.SkyPushMessagingService;

import dagger.android.AndroidInjector;

public interface SkyPushMessagingServiceSubcomponent extends AndroidInjector<SkyPushMessagingService> {
    public interface Factory extends AndroidInjector.Factory<SkyPushMessagingService> {
    }
}
