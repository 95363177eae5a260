package com.zennetec.sdk.rest.models.application.report.documents

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * The header of a form screen, drawn with an item view and optionally tappable.
 */
class ActionHeader(
    @SerializedName("ItemView") val itemView: ItemView? = null,
    @SerializedName("Action") val actionModel: ActionModel? = null,
    @SerializedName("ModifiedOffline") val isModifiedOffline: Boolean = false
)
