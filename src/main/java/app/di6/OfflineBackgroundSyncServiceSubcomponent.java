/*
 * Declares the dagger.android injector for OfflineBackgroundSyncService, with a nested Builder
 * serving as its AndroidInjector.Factory.
 */
package app.di6;

import com.zennetec.mobilesky.push.OfflineBackgroundSyncService;

import dagger.android.AndroidInjector;

public interface OfflineBackgroundSyncServiceSubcomponent extends AndroidInjector<OfflineBackgroundSyncService> {

  interface Builder extends AndroidInjector.Factory<OfflineBackgroundSyncService> {

  }
}
