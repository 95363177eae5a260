package base;

import android.content.Context;
import android.content.Intent;

import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;

import dagger.android.AndroidInjection;

/**
 * Base of the app's broadcast receivers: the receiver's fields are injected on each broadcast,
 * before the subclass handles it.
 */
public abstract class BaseReceiver extends MAMBroadcastReceiver {

    @Override
    public void onMAMReceive(Context context, Intent intent) {
        AndroidInjection.inject(this, context);
    }
}
