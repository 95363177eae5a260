/*
 * Returns the theme's brand color converted to hex, always as a success.
 */
package app.indoormap.style

import app.theme.ThemeColors2
import com.zennetec.mobilesky.utils.toHexColor

class ThemeIndoorMapColors(private val themeColors: ThemeColors2) : Resolver {
    override fun resolve(): Result<String?> {
        val color = themeColors.brand
        return Result.success(color.toHexColor())
    }
}
