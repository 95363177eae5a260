package callbacks;

/**
 * A callback handed one value, e.g. whether a screen should be shown or the error that stopped it.
 */
public interface AdapterOptions<T> {
    void accept(T t) throws Exception;
}
