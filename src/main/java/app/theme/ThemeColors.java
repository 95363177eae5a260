package app.theme;

/**
 * The resolved colors that screens tint their views with, as ARGB ints.
 */
public interface ThemeColors {

    int getPrimaryColor();

    int getAccentColor();

    /**
     * The primary color of the theme in force now.
     */
    int current();

    int statusBarColor();

    int positiveButtonColor();

    int negativeButtonColor();

    int getBackgroundColor();
}
