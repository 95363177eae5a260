package app.data2;

/**
 * Holds title and body text appearance style ids under fixed names.
 */
public final class TextAppearanceIds {
    public static final int textAppearanceTitle = R.style.TextAppearanceTitle;
    public static final int textAppearanceBody = R.style.TextAppearanceBody;
}
