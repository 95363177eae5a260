package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Renames a favorite.
 */
class RenameFavoriteBody(@SerializedName("Title") val title: String? = null)
