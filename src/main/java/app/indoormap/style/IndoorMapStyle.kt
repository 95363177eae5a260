package app.indoormap.style

/**
 * Abstract indoor map styles.
 */
sealed class IndoorMapStyle
