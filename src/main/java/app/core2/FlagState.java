package app.core2;

/**
 * enabled starts false, and no code in this class assigns it.
 */
public final class FlagState {
    public final boolean getEnabled() {
        return enabled;
    }

    private boolean enabled;
}
