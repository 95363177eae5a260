/*
 * Subcomponent that injects DismissNotificationReceiver; its nested builder is the
 * AndroidInjector.Factory that creates it for a given receiver.
 */
package app.di5;

import com.zennetec.mobilesky.push.DismissNotificationReceiver;

import dagger.android.AndroidInjector;

public interface DismissNotificationReceiverComponent extends AndroidInjector<DismissNotificationReceiver> {
    interface DismissNotificationReceiverComponentBuilder extends AndroidInjector.Factory<DismissNotificationReceiver> {
    }
}
