/*
 * Gson unwraps a single-object response whose payload sits under result.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

class GetOneBody (
    @SerializedName("result") val result: GetMapObjectResponse,
)
