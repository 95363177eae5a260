/*
 * Unwraps the single email sys_id object found under the JSON key "result".
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class SysIdOfEmailResponse(
    @SerializedName("result")
    val sysIdOfEmail: SysIdOfEmail
)
