package app.auth.impersonation

import d6.c

/**
 * Either key may be absent from the response, so both fields are nullable and default to null.
 */
internal data class ImpersonateUserResponse(
        @c("user")
        val user: String? = null,
        @c("impersonatedUser")
        val impersonatedUser: String? = null
)
