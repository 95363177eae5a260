/*
 * Subcomponent that injects StopTrackingAlarmReceiver; its nested builder is the
 * AndroidInjector.Factory that creates it for a given receiver.
 */
package app.di5;

import com.zennetec.mobilesky.location.StopTrackingAlarmReceiver;

import dagger.android.AndroidInjector;

public interface StopTrackingAlarmReceiverComponent extends AndroidInjector<StopTrackingAlarmReceiver> {
    interface StopTrackingAlarmReceiverComponentBuilder extends AndroidInjector.Factory<StopTrackingAlarmReceiver> {
    }
}
