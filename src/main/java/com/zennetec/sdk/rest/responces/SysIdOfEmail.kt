package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * This data class is designed to hold information about user's email sysId.
 *
 * @param emailSysId The system ID of the user's email.
 */
data class SysIdOfEmail(
    @SerializedName("sys_id")
    val emailSysId: String
)
