package com.zennetec.sdk.rest.models.application.report.documents.favorites

import com.google.gson.annotations.SerializedName

/**
 * The user's favorites.
 */
data class FavoriteList(@SerializedName("Favorites") val favorites: List<FavoriteModel> = emptyList())
