/*
 * Holds a display template read from JSON whose PascalCase keys map to optional flags, a style,
 * item views and grouped items.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON leaves its
 * property null.
 */
data class Template(
    @SerializedName("Type") val type: String? = null,
    @SerializedName("ShowFavorite") val showFavorite: Boolean? = null,
    @SerializedName("Style") val style: String? = null,
    @SerializedName("ShouldRequestServerFilters") val shouldRequestServerFilters: Boolean? = null,
    @SerializedName("HideFilters") val hideFilters: Boolean? = null,
    @SerializedName("ItemViews") val itemViews: List<ItemView>? = null,
    @SerializedName("Groups") val groups: List<SGVGroup<out SGVItem>>? = null // SGVGroup typed with SGVItem
)
