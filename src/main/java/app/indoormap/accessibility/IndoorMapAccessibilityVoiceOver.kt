package app.indoormap.accessibility

import app.databinding.IndoorMapLorraVelBinding

/**
 * Sets the screen reader's descriptions and traversal order on the indoor map screens.
 */
interface IndoorMapAccessibilityVoiceOver {

    /**
     * Prepares the start location sheet for the screen reader once its map is shown.
     */
    fun setup(binding: IndoorMapLorraVelBinding)
}
