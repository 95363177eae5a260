package app.data2;

import android.content.Context;
import android.net.Uri;

import app.account.AuthFlow;

/**
 * Implementers override only the callbacks they need. The defaults do nothing and claim no URI.
 */
public interface ServiceListener extends AuthFlow, StateListener, UriHandler, Startable, CompletionListener {

    @Override public default yn.b observeState(boolean revoke) {
        return yn.b.m();
    }

    @Override default void start() {
        // Default no op
    }

    @Override default void logout() {
        // Default no op
    }

    @Override default void onComplete() {
        // Default no op
    }

    @Override default void onConnectivityChanged(boolean value) {
        // Default no op
    }

    @Override default boolean canHandle(Uri uri, Context context) {
        return false;
    }
}
