package vimeoerror

/**
 * Error names of the Vimeo player, as the page reports them.
 */
enum class VimeoErrorCode(val value: String) {
    PLAYBACK_ERROR("PlaybackError"),
    NO_TITLE_ERROR("NoTitleError"),
    PLAY_INTERRUPTED_ERROR("PlayInterrupted"),
    NOT_FOUND_ERROR("NotFoundError"),
    PRIVACY_ERROR("PrivacyError"),
    PASSWORD_ERROR("PasswordError"),
    UNKNOWN_ERROR("");

    companion object {
        /**
         * A name not listed here is UNKNOWN_ERROR.
         */
        fun fromValue(value: String?): VimeoErrorCode =
            values().firstOrNull { it != UNKNOWN_ERROR && it.value == value } ?: UNKNOWN_ERROR
    }
}
