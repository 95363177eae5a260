package listeners;

/**
 * Receives the result of a request; a failed request hands over null.
 */
public interface ResultListener<T> {
    void onResult(T result);
}
