package app.badge

import java.util.Locale

/**
 * Picks a unit system name from the country of a locale.
 */
object MeasurementUnits {
    /** Returns "imperial" for US/Liberia/Myanmar, else "metric". */
    fun unitSystemFor(locale: Locale): String {
        // An empty country, as on language-only locales, falls through to "metric".
        val country = locale.country
        if (country == "US") return "imperial"
        if (country == "LR") return "imperial" // Liberia
        if (country == "MM") return "imperial" // Myanmar
        return "metric"
    }
}
