package app.theme

/**
 * Theme colors parsed from a server theme.
 */
data class ThemeColorValues(
    override val brand: Int,
    override val primary: Int,
    override val secondary: Int,
    override val destructive: Int,
    override val positive: Int,
    override val tertiary: Int,
) : ThemeColors2
