/*
 * Gson model filled from the TotalAvailable, NextStart and Users JSON keys; every field is
 * nullable, so a key missing from the response stays null.
 */
package com.zennetec.sdk.rest.models.impersonate

import com.google.gson.annotations.SerializedName

data class ImpersonateListResponse(@SerializedName("TotalAvailable")
                                   val totalAvailable: Int? = null,
                                   @SerializedName("NextStart")
                                   val nextStart: Int? = null,
                                   @SerializedName("Users")
                                   val users: List<UsersItem>? = null)
