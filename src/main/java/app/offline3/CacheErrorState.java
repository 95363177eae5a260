package app.offline3;

/**
 * Published when a cache download fails; holds the failure that ended it.
 */
public final class CacheErrorState extends NonInstantiable {
    private final Throwable error;

    public CacheErrorState(Throwable error) {
        super();
        this.error = error;
    }
}
