/*
 * Gson-mapped response naming the acting user and the impersonated user.
 */
package app.auth.impersonation

import com.google.gson.annotations.SerializedName

data class ImpersonateUserResponse(
        @SerializedName("user")
        val user: String? = null,
        @SerializedName("impersonatedUser")
        val impersonatedUser: String? = null
)
