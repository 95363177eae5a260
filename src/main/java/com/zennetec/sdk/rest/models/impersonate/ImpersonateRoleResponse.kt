/*
 * Gson model for a response that carries an impersonation flag, the current and original user
 * names, a session token and an inactivity timeout. Every field has a null default, so a key
 * missing from the JSON leaves its field null, and callers must check each one.
 */
package com.zennetec.sdk.rest.models.impersonate

import com.google.gson.annotations.SerializedName

data class ImpersonateRoleResponse(@SerializedName("CanImpersonate")
                                   val canImpersonate: Boolean? = null,
                                   @SerializedName("CurrentUser")
                                   val currentUser: String? = null,
                                   @SerializedName("OriginalUser")
                                   val originalUser: String? = null,
                                   @SerializedName("SessionToken")
                                   val sessionToken: String? = null,
                                   @SerializedName("InactivityTimeout")
                                    val inactivityTimeout: Int? = null)
