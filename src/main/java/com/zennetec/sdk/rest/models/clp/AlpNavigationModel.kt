/*
 * Describes one link of a navigation section as Gson reads it from the server's JSON, each
 * property keyed by the serialized name beside it and left null when the key is absent; the link's
 * id is held in a private property and reached only through the Identifiable contract.
 */
package com.zennetec.sdk.rest.models.clp

import app.util.Identifiable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * A link of a navigation section: title, icon or image, count badge and action.
 */
class AlpNavigationModel(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Icon") val iconModel: IconModel? = null,
    @SerializedName("ImageUrl") val imageUrl: UrlModel? = null,
    @SerializedName("Count") val count: String? = null,
    @SerializedName("Style") val style: Style? = null,
    @SerializedName("Action") val actionModel: ActionModel? = null,
    @SerializedName("Id") private val navigationId: String? = null
) : Identifiable {

    /**
     * Null when the JSON carries no Id.
     */
    override fun getId(): String? = navigationId

    /**
     * How the link is drawn.
     */
    class Style(@SerializedName("BackgroundColor") val backgroundColor: String? = null)
}
