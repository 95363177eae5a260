package app.livedata;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * A one-off event without a value: each {@link #fire()} reaches the observers once.
 */
public class EventSignal extends SingleLiveEvent<Void> {

    /** Told when the event fires. */
    public interface Listener {
        void onEvent();
    }

    /** Fires the event; from a background thread it is delivered on the main thread. */
    public void fire() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(null);
        } else {
            postValue(null);
        }
    }

    /** The screen is offline or has no network: fires the event that shows its message. */
    public void showNoNetworkMessage() {
        fire();
    }

    /** Same as {@link #showNoNetworkMessage()}. */
    public void showNoConnection() {
        fire();
    }

    /** Same as {@link #showNoNetworkMessage()}. */
    public void showOfflineError() {
        fire();
    }

    public void observe(@NonNull LifecycleOwner owner, @NonNull Listener listener) {
        super.observe(owner, value -> listener.onEvent());
    }

    public void observeEvent(@NonNull LifecycleOwner owner, @NonNull Listener listener) {
        observe(owner, listener);
    }
}
