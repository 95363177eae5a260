package consent;

/**
 * Told when a consent request fails.
 */
public interface ConsentCallback {
    void onError(Throwable error);
}
