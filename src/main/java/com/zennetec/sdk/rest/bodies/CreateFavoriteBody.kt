package com.zennetec.sdk.rest.bodies

import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext
import d6.c

/**
 * Fields are private, so only serialization reads them; the class exposes no accessors.
 */
class CreateFavoriteBody(
    @c("DocumentId") private val documentId: String,
    @c("Title") private val title: String,
    @c("FavoriteContext") private val favoriteContext: FavoriteContext? = null
)
