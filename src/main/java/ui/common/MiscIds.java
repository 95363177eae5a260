/*
 * One raw resource id, assigned once in a static initializer.
 */
package ui.common;

public final class MiscIds {
    public static final int rawResourceId;

    static {
        rawResourceId = 2131034114;
    }
}
