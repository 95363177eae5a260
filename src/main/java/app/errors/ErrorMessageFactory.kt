package app.errors

/**
 * Turns an [ErrorMessage] into the text shown to the user.
 */
interface ErrorMessageFactory {
    fun toMessage(errorMessage: ErrorMessage): String
}
