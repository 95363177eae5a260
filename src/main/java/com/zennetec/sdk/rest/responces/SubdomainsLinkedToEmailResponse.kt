/*
 * Wraps the JSON "result" array of subdomains linked to an email.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

data class SubdomainsLinkedToEmailResponse(
    @SerializedName("result")
    val subdomains: List<SubdomainLinkedToEmail>
)
