package app.auth

/**
 * One request header: its name and its value.
 */
data class AuthHeader(
    val name: String,
    val value: String
)
