/*
 * Declares a dagger.android subcomponent whose nested Factory creates the injector for a
 * RefreshCacheJobService.
 */
package app.di6;

import com.zennetec.sdk.offline.RefreshCacheJobService;

import dagger.android.AndroidInjector;

public interface RefreshCacheJobServiceSubcomponent extends AndroidInjector<RefreshCacheJobService> {
    public interface Factory extends AndroidInjector.Factory<RefreshCacheJobService> {
    }
}
