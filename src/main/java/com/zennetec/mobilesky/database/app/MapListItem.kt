package com.zennetec.mobilesky.database.app

/**
 * A stored application and whether the user selected it as a favorite.
 */
data class MapListItem(
    val id: String,
    val selected: Boolean
)
