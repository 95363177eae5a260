/*
 * Subcomponent that injects DownloadCacheExpiryCheckAlarmReceiver; its nested builder is the
 * AndroidInjector.Factory that creates it for a given receiver instance.
 */
package app.di5;

import com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver;

import dagger.android.AndroidInjector;

public interface DownloadCacheExpiryCheckAlarmReceiverComponent extends AndroidInjector<DownloadCacheExpiryCheckAlarmReceiver> {
    interface DownloadCacheExpiryCheckAlarmReceiverComponentBuilder extends AndroidInjector.Factory<DownloadCacheExpiryCheckAlarmReceiver> {
    }
}
