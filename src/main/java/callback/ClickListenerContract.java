package callback;

import android.view.View;

/**
 * A click listener that a binding creates per clickable view: it reports every click to the
 * binding together with the id of the view's source expression.
 */
public final class ClickListenerContract implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public ClickListenerContract(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    /**
     * The bindings name the click callback in three ways; a binding overrides one of them, and a
     * click reaches it through the defaults.
     */
    public interface Listener {
        default void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
            onCallbackClick(sourceId, callbackArg_0);
        }

        default void onCallbackClick(int sourceId, View callbackArg_0) {
            handleClick(sourceId, callbackArg_0);
        }

        default void handleClick(int sourceId, View callbackArg_0) {
        }
    }
}
