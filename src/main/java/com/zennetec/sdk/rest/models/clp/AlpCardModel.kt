package com.zennetec.sdk.rest.models.clp

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.sgv.cells.Cell

/**
 * A card of a card section.
 */
class AlpCardModel(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Cells") val cells: List<Cell>? = null,
    @SerializedName("Action") val actionModel: ActionModel? = null
)
