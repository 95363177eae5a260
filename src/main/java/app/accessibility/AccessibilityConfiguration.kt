package app.accessibility

/**
 * The map's accessibility settings: whether the zoom buttons show, and whether a system
 * accessibility service is on.
 */
data class AccessibilityConfiguration(
    val isZoomEnabled: Boolean,
    val isAccessibilityEnabled: Boolean,
)
