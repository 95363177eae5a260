/*
 * Immutable value with four flags: keyboard open, wrapper fragment visible, fentelin fragment
 * visible and custom map visible. copy always builds a new instance from four given values, and
 * copy$default uses a bit mask to choose which of the current values to keep. equals, hashCode and
 * toString all use the same four fields, so states with equal flags are equal and hash alike.
 */
package app.navigation4;

public final class TabVisibilityState2 {
    private final boolean customMapVisible;
    private final boolean keyboardOpen;
    private final boolean fentelinFragmentVisible;
    private final boolean wrapperFragmentVisible;

    /**
     * The parameter order is keyboard, wrapper, fentelin, custom map, which differs from the order
     * the fields are declared in.
     */
    public TabVisibilityState2(boolean keyboardOpen, boolean wrapperFragmentVisible, boolean fentelinFragmentVisible, boolean customMapVisible) {
        this.keyboardOpen = keyboardOpen;
        this.wrapperFragmentVisible = wrapperFragmentVisible;
        this.fentelinFragmentVisible = fentelinFragmentVisible;
        this.customMapVisible = customMapVisible;
    }

    public final boolean isKeyboardOpen() {
        return this.keyboardOpen;
    }

    public final boolean isWrapperFragmentVisible() {
        return this.wrapperFragmentVisible;
    }

    public final boolean isFentelinFragmentVisible() {
        return this.fentelinFragmentVisible;
    }

    public final boolean isCustomMapVisible() {
        return this.customMapVisible;
    }

    /**
     * Each set mask bit keeps the current field in place of the passed value: 1 keyboardOpen, 2
     * wrapperFragmentVisible, 4 fentelinFragmentVisible, 8 customMapVisible. For example, mask 5
     * keeps keyboardOpen and fentelinFragmentVisible. marker is never read.
     */
    public static TabVisibilityState2 copy$default(TabVisibilityState2 state, boolean keyboardOpen, boolean wrapperFragmentVisible, boolean fentelinFragmentVisible, boolean customMapVisible, int mask, Object marker) {
        if ((mask & 1) != 0) {
            keyboardOpen = state.keyboardOpen;
        }
        if ((mask & 2) != 0) {
            wrapperFragmentVisible = state.wrapperFragmentVisible;
        }
        if ((mask & 4) != 0) {
            fentelinFragmentVisible = state.fentelinFragmentVisible;
        }
        if ((mask & 8) != 0) {
            customMapVisible = state.customMapVisible;
        }
        // The result goes through copy, so even mask 15, which keeps every current value, returns
        // a new instance.
        return state.copy(keyboardOpen, wrapperFragmentVisible, fentelinFragmentVisible, customMapVisible);
    }

    public final TabVisibilityState2 copy(boolean keyboardOpen, boolean wrapperFragmentVisible, boolean fentelinFragmentVisible, boolean customMapVisible) {
        return new TabVisibilityState2(keyboardOpen, wrapperFragmentVisible, fentelinFragmentVisible, customMapVisible);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof TabVisibilityState2)) {
            return false;
        }
        TabVisibilityState2 tabVisibilityState = (TabVisibilityState2) other;
        return this.keyboardOpen == tabVisibilityState.keyboardOpen && this.wrapperFragmentVisible == tabVisibilityState.wrapperFragmentVisible && this.fentelinFragmentVisible == tabVisibilityState.fentelinFragmentVisible && this.customMapVisible == tabVisibilityState.customMapVisible;
    }

    @Override
    public int hashCode() {
        // Each flag counts as 0 or 1 in a base-31 sum, so all sixteen combinations hash to
        // different values. Only keyboardOpen gives 29791, only customMapVisible gives 1, and all
        // four give 30784.
        int result = this.keyboardOpen ? 1 : 0;
        result = (result * 31) + (this.wrapperFragmentVisible ? 1 : 0);
        result = (result * 31) + (this.fentelinFragmentVisible ? 1 : 0);
        return (result * 31) + (this.customMapVisible ? 1 : 0);
    }

    @Override
    public String toString() {
        return "TabVisibilityState(keyBoardOpen=" + this.keyboardOpen + ", wrapperFragmentVisible=" + this.wrapperFragmentVisible + ", fentelinFragmentVisible=" + this.fentelinFragmentVisible + ", customMapVisible=" + this.customMapVisible + ')';
    }
}
