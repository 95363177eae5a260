/*
 * Dimension resource id that SnackbarBuilder uses for its default margins.
 */
package ui.common;

public final class DimenIds {
    public static final int defaultPadding;

    static {
        defaultPadding = 2131165628;
    }
}
