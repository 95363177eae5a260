/*
 * Holds the active theme colors and the chat colors derived from them, starting with the defaults.
 * update applies the first server theme only while no themes are stored; reset clears them so the
 * next update takes effect. setCurrentThemeColors is the one path that changes the colors, keeping
 * both values in step.
 */
package app.theme

import app.util.parseColor
import com.zennetec.mobilesky.utils.toHexColor
import com.zennetec.nowchat.NowChatThemeColors
import com.zennetec.sdk.rest.models.theme.ThemeModel

class ThemeColorHolder(
    private val defaultColors: DefaultThemeColors
) {
    private var themes: List<ThemeColorValues>? = null
    private var currentColors: ThemeColors2 = defaultColors
    /**
     * Must come after currentColors, because property initializers run in declaration order.
     */
    private var nowChatColors: NowChatThemeColors = buildNowChatColors(currentColors)

    /**
     * Any missing colour field falls back to the matching default, so a partial theme still yields
     * six colours.
     */
    private fun buildThemes(themes: List<ThemeModel>?) = themes?.map {
        ThemeColorValues(
            brand = parseColor(it.brand, defaultColors.brand),
            primary = parseColor(it.primary, defaultColors.primary),
            secondary = parseColor(it.secondary, defaultColors.secondary),
            destructive = parseColor(it.destructive, defaultColors.destructive),
            positive = parseColor(it.positive, defaultColors.positive),
            tertiary = parseColor(it.tertiary, defaultColors.tertiary),
        )
    }

    /**
     * The header background uses brand; the title, typing and input icon colors use primary.
     */
    private fun buildNowChatColors(colors: ThemeColors2) = NowChatThemeColors(
        chatHeaderBackgroundColor = colors.brand.toHexColor(),
        chatHeaderTitleColor = colors.primary.toHexColor(),
        chatHeaderTypingFontColor = colors.primary.toHexColor(),
        chatHeaderTypingIconColor = colors.primary.toHexColor(),
        textInputIconColor = colors.primary.toHexColor(),
    )

    private fun parseColor(hex: String?, default: Int): Int {
        return hex?.parseColor(default) ?: default
    }

    fun reset() {
        this.themes = null
        setCurrentThemeColors(defaultColors)
    }

    fun getCurrentColors() = this.currentColors

    fun getNowChatColors() = this.nowChatColors

    fun update(themes: List<ThemeModel>?) {
        // Themes are kept until reset. A null list leaves themes null, so a later update still
        // applies; an empty list stores an empty list, applies the defaults and blocks further
        // updates.
        if (this.themes != null)
            return

        val builtThemes = buildThemes(themes)
        this.themes = builtThemes
        setCurrentThemeColors(builtThemes?.firstOrNull() ?: defaultColors)
    }

    private fun setCurrentThemeColors(colors: ThemeColors2) {
        this.currentColors = colors
        this.nowChatColors = buildNowChatColors(colors)
    }
}
