package app.text

/**
 * String helpers of the navigation cards.
 */
object StringUtils {
    /**
     * The number a string holds, or null when it holds none (null, blank or not numeric).
     */
    @JvmStatic
    fun parseNumber(value: String?): Number? {
        val text = value?.trim() ?: return null
        return text.toLongOrNull() ?: text.toDoubleOrNull()
    }
}
