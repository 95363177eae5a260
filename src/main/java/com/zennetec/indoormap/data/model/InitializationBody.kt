/*
 * Gson unwraps an initialization response whose payload sits under result.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

class InitializationBody (
    @SerializedName("result") val result: InitializationResponse,
)
