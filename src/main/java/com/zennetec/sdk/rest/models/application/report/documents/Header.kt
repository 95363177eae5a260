package com.zennetec.sdk.rest.models.application.report.documents

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * The header of a screen, drawn with an item view.
 */
class Header(
    @SerializedName("ItemView") val itemView: ItemView? = null,
    @SerializedName("ModifiedOffline") val isModifiedOffline: Boolean = false
)
