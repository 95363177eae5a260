/*
 * Gson maps an icon entity holding a title, a name and an image string.
 */
package com.zennetec.indoormap.data.model

import com.google.gson.annotations.SerializedName

data class IconEntity(
    @SerializedName("title") val title: String,
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String,
)
