/*
 * Pairs one map object, read from the object key, with its camera entity.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

data class GetMapObjectResponse(
    @SerializedName("object") val oneObject: MapObjectEntity,
    @SerializedName("camera") val camera: CameraEntity
)
