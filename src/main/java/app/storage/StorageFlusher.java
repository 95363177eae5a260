package app.storage;

/**
 * Single-method callback that SqlDatabase_Factory passes into every SqlDatabase it builds.
 */
public interface StorageFlusher {
    void flush();
}
