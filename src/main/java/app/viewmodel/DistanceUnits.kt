/*
 * Chooses a unit label and a whole-number distance for a locale: feet for the listed imperial
 * country codes, meters for every other country.
 */
package app.viewmodel

import com.zennetec.requestor.mam.intune.R

import java.util.Locale

internal class DistanceUnits(
    distance: Double?,
    locale: Locale,
) {
    private val imperialCountries = listOf("US", "LR", "MM")

    val units: Int
    val shortenedDistance: Int?

    // Converts meters to feet.
    private fun toFeet(distance: Double?): Int? {
        return distance?.let {
            Math.rint(it * 3.28084).toInt()
        }
    }

    init {
        val isImperial = imperialCountries.any { it == locale.country }

        if (isImperial) {
            units = R.string.instruction_length_unit_shortened_feet
            shortenedDistance = toFeet(distance)
        } else {
            units = R.string.instruction_length_unit_shortened_meters
            // Meters are truncated, while feet are rounded: 12.9 stays 12 here, but 12.9 × 3.28084
            // ≈ 42.32 becomes 42 in toFeet; a null distance stays null.
            shortenedDistance = distance?.toInt()
        }
    }
}
