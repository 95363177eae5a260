package com.zennetec.sdk.rest.models.clp

import app.util.Identifiable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.cells.Cell

/**
 * A card of a card section, drawn from its cells like an item.
 */
class AlpCardModel(
    @SerializedName("Id") private val rawId: String? = null,
    @SerializedName("Cells") private val rawCells: List<Cell>? = null,
    @SerializedName("Action") val actionModel: ActionModel? = null
) : SGVDecorationItem, Identifiable {

    override fun getId(): String = rawId.orEmpty()

    override fun getCells(): List<Cell> = rawCells.orEmpty()

    /**
     * A card has no buttons of its own; a tap runs its action.
     */
    override fun getButtons(): List<ActionButtonModel> = emptyList()
}
