/*
 * Envelope that reads the campus payload from the JSON "result" key.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

data class CampusResultEntity(
    @SerializedName("result")
    val result: CampusEntity
)
