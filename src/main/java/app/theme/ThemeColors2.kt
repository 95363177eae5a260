package app.theme

/**
 * The six theme colors as resolved ARGB ints.
 */
interface ThemeColors2 {
    val brand: Int
    val primary: Int
    val secondary: Int
    val destructive: Int
    val positive: Int
    val tertiary: Int
}
