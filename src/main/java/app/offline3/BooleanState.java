/*
 * Immutable holder of one boolean flag, a NonInstantiable subtype read through isEnabled.
 */
package app.offline3;

public final class BooleanState extends NonInstantiable {
    private final boolean enabled;

    public BooleanState(boolean enabled) {
        super();
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
