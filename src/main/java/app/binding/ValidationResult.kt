package app.binding

/**
 * The outcome of AppValidator: whether the instance lets this app in and, when it does not, where
 * the user is sent instead.
 */
data class ValidationResult(
    val isValid: Boolean,
    val redirectUrl: String = ""
)
