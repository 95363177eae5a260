package playererror

/**
 * Error codes of the YouTube IFrame player, as the page reports them (the numeric code as text).
 */
enum class PlayerErrorCode(val value: String) {
    INVALID_PARAMETER_IN_REQUEST("2"),
    HTML_5_PLAYER_ERROR("5"),
    VIDEO_NOT_FOUND("100"),
    VIDEO_NOT_EMBEDDABLE("101"),
    VIDEO_NOT_EMBEDDABLE_150("150"),
    UNKNOWN("");

    companion object {
        /**
         * A code not listed here is UNKNOWN.
         */
        fun fromValue(value: String?): PlayerErrorCode =
            values().firstOrNull { it != UNKNOWN && it.value == value } ?: UNKNOWN
    }
}
