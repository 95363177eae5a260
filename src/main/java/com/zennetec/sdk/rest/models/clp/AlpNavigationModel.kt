package com.zennetec.sdk.rest.models.clp

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.general.IconModel

/**
 * A link of a navigation section: title, icon or image, count badge and action.
 */
class AlpNavigationModel(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Icon") val iconModel: IconModel? = null,
    @SerializedName("ImageUrl") val imageUrl: String? = null,
    @SerializedName("Count") val count: String? = null,
    @SerializedName("Style") val style: String? = null,
    @SerializedName("Action") val actionModel: ActionModel? = null
)
