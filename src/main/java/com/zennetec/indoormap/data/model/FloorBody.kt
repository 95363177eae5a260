/*
 * Gson unwraps a floor response whose data sits under the result key.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

class FloorBody(
    @SerializedName("result") val result: FloorEntity,
)
