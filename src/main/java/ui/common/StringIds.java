/*
 * String resource id that SnackbarBuilder uses for the message content description.
 */
package ui.common;

public final class StringIds {
    public static final int messageContentDescription;

    static {
        messageContentDescription = 2131952712;
    }
}
