package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.UserModel

/**
 * The current user.
 */
class UserResponse(@SerializedName("result") val result: UserModel? = null)
