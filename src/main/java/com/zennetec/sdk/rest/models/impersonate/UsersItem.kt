/*
 * Gson model for one entry of a Users list, with a nullable name, display name and id.
 */
package com.zennetec.sdk.rest.models.impersonate

import com.google.gson.annotations.SerializedName

data class UsersItem(
    @SerializedName("UserName")
    val userName: String? = null,
    @SerializedName("DisplayName")
    val displayName: String? = null,
    @SerializedName("Id")
    val id: String? = null
)
