package app.di.network;

import zo.v_2;

public interface RemoteService {
    /**
     * Shaped for Kotlin callers: the continuation comes last and the result is typed as Object.
     */
    Object postRequest(String domain, String path, String body, cp.d<? super v_2> continuation);

    Object getRequest(String domain, String request, cp.d<? super v_2> continuation);
}
