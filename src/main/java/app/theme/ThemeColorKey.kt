/*
 * Names the six theme colors and turns a ThemeColors2 into a map from each name to a hex string.
 */
package app.theme

enum class ThemeColorKey(val value: String) {
    BRAND("Brand"),
    PRIMARY("Primary"),
    SECONDARY("Secondary"),
    DESTRUCTIVE("Destructive"),
    POSITIVE("Positive"),
    TERTIARY("Tertiary");

    companion object {
        fun toHexMap(themeColors: ThemeColors2): Map<String, String> {
            return mutableMapOf<String, String>().also {
                // "%X" prints the int as unsigned uppercase hex without padding, so 0xFF112233
                // gives "#FF112233" but 0x00112233 gives "#112233".
                it[BRAND.value] = "#%X".format(themeColors.brand)
                it[PRIMARY.value] = "#%X".format(themeColors.primary)
                it[SECONDARY.value] = "#%X".format(themeColors.secondary)
                it[DESTRUCTIVE.value] = "#%X".format(themeColors.destructive)
                it[POSITIVE.value] = "#%X".format(themeColors.positive)
                it[TERTIARY.value] = "#%X".format(themeColors.tertiary)
            }
        }
    }
}
