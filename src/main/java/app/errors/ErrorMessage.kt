package app.errors

/**
 * Sealed class to represent various error messages.
 */
sealed class ErrorMessage {

    /**
     * Error message for failed focus operations on places.
     */
    object FocusError : ErrorMessage()

    /**
     * Error message for unexpected errors.
     */
    object UnexpectedError : ErrorMessage()

}
