/*
 * Request body serialized by Gson that names a document and a title for a new favorite, with an
 * optional favorite context.
 */
package com.zennetec.sdk.rest.bodies

import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext
import com.google.gson.annotations.SerializedName

class CreateFavoriteBody(
    @SerializedName("DocumentId") private val documentId: String,
    @SerializedName("Title") private val title: String,
    @SerializedName("FavoriteContext") private val favoriteContext: FavoriteContext? = null
)
