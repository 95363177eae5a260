/*
 * A fixed set of cache namespaces, each holding a string whose first letter is lowercase.
 */
package app.storage;

public enum CacheNamespace {
    Offline("offline"),
    Glide("glide"),
    CustomMap("customMap"),
    IndoorAtlas("indoorAtlas"),
    Metadata("metadata"),
    OfflineDownloadEntityRepository("offlineDownloadEntityRepository");

    /**
     * toString returns this string as well, so string concatenation gives it directly: IndoorAtlas
     * prints as "indoorAtlas", not as the constant name.
     */
    private final String namespace;

    CacheNamespace(String str) {
        this.namespace = str;
    }

    public final String getNamespace() {
        return this.namespace;
    }

    @Override
    public String toString() {
        return this.namespace;
    }
}
