package app.rest;

/**
 * Hears how a request or a download ends. Only onSuccess must be given; an error goes to onError,
 * which passes it on to onFailure unless it is overridden.
 */
public interface RestCallback<T> {

    void onSuccess(T result);

    default void onError(Exception e) {
        onFailure(e);
    }

    default void onFailure(Exception e) {
    }

    /**
     * Percent done, or -1 while the size is unknown.
     */
    default void onProgress(int progress) {
    }

    default void onOperationId(int operationId) {
    }
}
