/*
 * Color resource ids set once in a static initializer; SnackbarBuilder.applyDefaults uses
 * defaultTextColor as its default message color.
 */
package ui.common;

public final class ColorIds {
    public static final int actionColorId;
    public static final int backgroundColorId;
    public static final int defaultTextColor;

    static {
        backgroundColorId = 2131100154;
        defaultTextColor = 2131100216;
        actionColorId = 2131100221;
    }
}
