/*
 * Text appearance ids that SnackbarBuilder applies to the action button and the message text.
 */
package ui.common;

public final class StyleIds {
    public static final int actionTextStyle;
    public static final int messageTextStyle;

    static {
        actionTextStyle = 2132017537;
        messageTextStyle = 2132017539;
    }
}
