/*
 * Holds a plain screen header read from JSON and exposes it through SGVDecorationItem, the same
 * way ActionHeader does, but with no action attached. Null raw values from Gson come out of the
 * getters as an empty id, empty cell list and empty button list. The override styles are the only
 * value left null.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell

/**
 * The header of a screen, drawn with an item view from its cells.
 */
class Header(
    @SerializedName("ItemView") val itemView: ItemView? = null,
    @SerializedName("ModifiedOffline") val isModifiedOffline: Boolean = false,
    @SerializedName("Id") private val rawId: String? = null,
    @SerializedName("Cells") private val rawCells: List<Cell>? = null,
    @SerializedName("Buttons") private val rawButtons: List<ActionButtonModel>? = null,
    @SerializedName("OverrideStyles") private val rawOverrideStyles: List<OverrideStyle>? = null
) : SGVDecorationItem {

    /**
     * Headers sent without an id all report the same empty id.
     */
    override fun getId(): String = rawId.orEmpty()

    override fun getCells(): List<Cell> = rawCells.orEmpty()

    override fun getButtons(): List<ActionButtonModel> = rawButtons.orEmpty()

    /**
     * Returns null when "OverrideStyles" was absent, so callers must check before using it.
     */
    override fun getOverrideStyles(): List<OverrideStyle>? = rawOverrideStyles
}
