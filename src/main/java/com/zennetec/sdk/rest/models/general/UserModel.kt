package com.zennetec.sdk.rest.models.general

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the server describes them.
 */
data class UserModel(
    @SerializedName("Avatar") val avatar: String? = null,
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("DisplayName") val displayName: String? = null,
    @SerializedName("Initials") val initials: String? = null,
    @SerializedName("IsUserExt") val isUserExt: Boolean = false,
    @SerializedName("DomainName") val domainName: String? = null,
    @SerializedName("DomainIdsLineage") val domainIdsLineage: String? = null
)
