/*
 * Kotlin suspend functions as seen from Java: each takes a Continuation and returns either the
 * result or the suspension marker.
 */
package app.di.network;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RemoteService {
    Object postRequest(String domain, String path, String body, Continuation<? super Unit> continuation);

    Object getRequest(String domain, String request, Continuation<? super Unit> continuation);
}
