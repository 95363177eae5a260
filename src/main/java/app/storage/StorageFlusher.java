package app.storage;

/**
 * Single-method callback that SqlDatabaseFactory2 passes into every SqlDatabase it builds.
 */
public interface StorageFlusher {
    void flush();
}
