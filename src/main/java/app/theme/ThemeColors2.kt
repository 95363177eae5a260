package app.theme

import android.graphics.Color

/**
 * The six theme colors as resolved ARGB ints. The named roles that screens and bindings read
 * (primaryColor, btnColor, toolbarColor, ...) are derived from them.
 */
interface ThemeColors2 : ThemeColors {
    val brand: Int
    val primary: Int
    val secondary: Int
    val destructive: Int
    val positive: Int
    val tertiary: Int

    override fun getPrimaryColor(): Int = primary

    override fun getAccentColor(): Int = secondary

    override fun current(): Int = primary

    override fun statusBarColor(): Int = brand

    override fun positiveButtonColor(): Int = positive

    override fun negativeButtonColor(): Int = destructive

    override fun getBackgroundColor(): Int = Color.WHITE

    val secondaryColor: Int get() = secondary

    val brandColor: Int get() = brand

    val positiveColor: Int get() = positive

    val destructiveColor: Int get() = destructive

    val textColor: Int get() = Color.BLACK

    val selectedColor: Int get() = primary

    val btnColor: Int get() = primary

    val primaryActionColor: Int get() = primary

    val secondaryActionColor: Int get() = secondary

    val positiveActionColor: Int get() = positive

    val destructiveActionColor: Int get() = destructive

    val moreActionColor: Int get() = tertiary

    val defaultColor: Int get() = primary

    val iconTintColor: Int get() = primary

    val iconColor: Int get() = primary

    val color: Int get() = primary

    val toolbarColor: Int get() = brand

    val navigationBarColor: Int get() = brand

    val onSecondaryColor: Int get() = Color.WHITE

    // The secondary footer button of the parameter screens (reference list selection tabs).
    val paramSecondaryButtonBgColor: Int get() = secondary

    val paramSecondaryButtonTextColor: Int get() = secondary

    val surfaceColor: Int get() = Color.WHITE

    fun tintColor(): Int = primary

    /**
     * The theme's colors as one value, for views that take them whole (the PIN indicator).
     */
    val colors: ThemeColors2 get() = this
}
