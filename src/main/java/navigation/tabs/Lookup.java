package navigation.tabs;

/**
 * Exposes a single key and value pair, both untyped.
 */
public interface Lookup {
    Object getKey();
    Object getValue();
}
