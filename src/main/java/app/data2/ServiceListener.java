/*
 * Joins five callback contracts into one listener type and gives no-op defaults for six of their
 * callbacks. SdkManager can therefore keep all its listeners in one list, and an implementer
 * overrides only the callbacks it needs.
 */
package app.data2;

import android.content.Context;
import android.net.Uri;

import app.account.AuthFlow;
import io.reactivex.Completable;

public interface ServiceListener extends AuthFlow, StateListener, UriHandler, Startable, CompletionListener {

    /**
     * Completing at once keeps a listener from holding up the merged sign-out sync in
     * SdkManager.observeState.
     */
    @Override public default Completable observeState(boolean revoke) {
        return Completable.complete();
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

    /**
     * Returning false lets SdkManager.canHandle move on to the next listener.
     */
    @Override default boolean canHandle(Uri uri, Context context) {
        return false;
    }
}
