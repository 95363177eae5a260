/*
 * Pairs a token value with its scheme; Access yields "Bearer <value>" strings.
 */
package app.map.annotation

sealed class AuthToken(private val scheme: String) {
    abstract val value: String

    fun toHeaderValue(): String {
        return "$scheme $value"
    }

    data class Access(override val value: String) : AuthToken("Bearer")
}
