/*
 * Shared title offsets and font-name arrays for markers, kept in a companion object.
 */
package app.badge

/**
 * Default values for marker
 */
class MarkerDefaults {
    companion object {
        val unitOffsets: Array<Float> = arrayOf(1f, -0.0f)

        val zeroOffsets: Array<Float> = arrayOf(0f, 0.0f)


        /**
         * buildAnnotations uses this as the title offset for connector markers.
         */
        val shiftOffsets: Array<Float> = arrayOf(10f, -10.0f)


        val regularFonts: Array<String> = arrayOf("Open Sans Regular")


        val boldFonts: Array<String> = arrayOf("Open Sans Bold")

    }
}
