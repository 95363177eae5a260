/*
 * Gson request body holding a single email, sent under the key email.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class GetSubdomainsLinkedToEmailBody(
    @SerializedName("email")
    val email: String
)
