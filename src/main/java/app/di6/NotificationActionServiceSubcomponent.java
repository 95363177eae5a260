/*
 * Declares the dagger.android injector for NotificationActionService, with Builder as its
 * AndroidInjector.Factory.
 */
package app.di6;

import com.zennetec.mobilesky.push.NotificationActionService;

import dagger.android.AndroidInjector;

public interface NotificationActionServiceSubcomponent extends AndroidInjector<NotificationActionService> {

  interface Builder extends AndroidInjector.Factory<NotificationActionService> {

  }
}
