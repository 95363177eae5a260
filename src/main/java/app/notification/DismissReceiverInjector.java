package app.notification;

import com.zennetec.mobilesky.push.DismissNotificationReceiver;
import com.zennetec.mobilesky.utils.IntentFactory;

import dagger.MembersInjector;

public final class DismissReceiverInjector implements MembersInjector<DismissNotificationReceiver> {
    /**
     * The field is assigned from another package, so the receiver's intentFactory must stay
     * public.
     */
    public static void injectIntentFactory(DismissNotificationReceiver instance,
                                           IntentFactory intentFactory) {
        instance.intentFactory = intentFactory;
    }
}
