package mapaccessibility

/**
 * Tells whether a system accessibility service is on.
 */
interface AccessibilityModeSource {
    fun getAccessibilityMode(): Result<Boolean>
}
