package navigation.tabs;

/**
 * Exposes a single key and value pair, typed by the implementer.
 */
public interface Lookup<K, V> {
    K getKey();
    V getValue();
}
