package app.scroll;

/**
 * Interface for request callback.
 */
public interface LoadCallback {

    void onSuccess();

    /**
     * Receives the failure cause when the request does not succeed.
     */
    void onError(Throwable error);
}
