package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * This data class is designed to hold information about a subdomain that is linked to a user's email.
 *
 * @param emailSysId The system ID of the user's email.
 * @param subdomainName The name of the subdomain that is linked to the email.
 * @param subdomainUrl The url of the subdomain that is linked to the email.
 */
data class SubdomainLinkedToEmail(
    @SerializedName("sys_id")
    val emailSysId: String,
    @SerializedName("subdomain_name")
    val subdomainName: String,
    @SerializedName("subdomain_url")
    val subdomainUrl: String
)
