package app.chart

/**
 * Dash and gap lengths, in pixels, of a dashed chart line.
 */
data class DashPattern(val lineLength: Float, val spaceLength: Float)
