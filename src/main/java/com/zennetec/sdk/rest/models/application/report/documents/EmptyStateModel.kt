package com.zennetec.sdk.rest.models.application.report.documents

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * What a screen shows when it has nothing: an item view filled from an item.
 */
class EmptyStateModel(
    @SerializedName("ItemView") val itemView: ItemView? = null,
    @SerializedName("Item") val emptyStateItem: EmptyStateItem? = null
) {
    /**
     * Nothing to show: neither an item view nor an item came.
     */
    fun isEmpty(): Boolean = itemView == null && emptyStateItem == null
}
