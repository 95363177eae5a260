package app.core2;

/**
 * enabled starts false, and no code in this class assigns it.
 */
public final class FlagState {
    public final boolean getEnabled() {
        return enabled;
    }

    private boolean enabled;

    /**
     * The name AppDelegate reads: whether this is a debug build, the same flag.
     */
    public final boolean isDebugBuild() {
        return enabled;
    }
}
