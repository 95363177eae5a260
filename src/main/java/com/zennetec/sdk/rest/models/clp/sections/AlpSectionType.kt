package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.annotations.SerializedName
import kotlin.reflect.KClass

/**
 * The kinds of section of an applet launcher; each names the class it is read into.
 */
enum class AlpSectionType(val classOf: KClass<out AlpSectionModel>) {
    @SerializedName("card")
    CARD(AlpCardSectionModel::class),
    @SerializedName("navigation")
    NAVIGATION(AlpNavigationSectionModel::class),
    @SerializedName("icon")
    ICON(AlpNavigationSectionModel::class),
    @SerializedName("item")
    ITEM(AlpItemSectionModel::class),
    @SerializedName("content")
    CONTENT(AlpCarouselSectionModel::class),
    @SerializedName("media")
    MEDIA(AlpMediaSectionModel::class),
    @SerializedName("chart")
    CHART(chartsSectionClass()),
    UNKNOWN(AlpSectionModel::class)
}

/**
 * The chart section is looked up by name, so the other sections do not depend on the chart
 * models.
 */
@Suppress("UNCHECKED_CAST")
private fun chartsSectionClass(): KClass<out AlpSectionModel> =
    try {
        (Class.forName("com.zennetec.sdk.rest.models.clp.sections.ChartsSectionModel") as Class<out AlpSectionModel>).kotlin
    } catch (e: ClassNotFoundException) {
        AlpSectionModel::class
    }
