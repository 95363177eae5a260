/*
 * Two layout resource ids, each assigned once in a static initializer.
 */
package ui.common;

public final class LayoutIds {
    public static final int contentLayoutId;
    public static final int secondaryLayoutId;

    static {
        contentLayoutId = 2131558538;
        secondaryLayoutId = 2131558849;
    }
}
