package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell

/**
 * A carousel of campaign cards, shown big (hero) or as slices.
 */
class AlpCarouselSectionModel : AlpSectionModel {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    @SerializedName("Items")
    val items: List<ListTemplateItem> = emptyList()

    @SerializedName("ItemViews")
    val itemViews: List<ItemView> = emptyList()

    @SerializedName("Orientation")
    val orientation: SectionOrientation = SectionOrientation.DEFAULT

    @SerializedName("DisplayTypeOver")
    val isDisplayTypeOver: Boolean = false

    @SerializedName("SectionHeightBig")
    val isSectionHeightBig: Boolean = false

    /**
     * Whether the carousel pages on by itself.
     */
    @SerializedName("AutoScroll")
    val isAutoScrollEnabled: Boolean = false

    /**
     * The cards that have something to show.
     */
    val validItems: List<AlpItemModel>
        get() = items.filter { !it.cells.isNullOrEmpty() }.map { AlpItemModel(it) }

    /**
     * The longest subtitle text of the cards, which sets the height of all of them; "" for none.
     */
    fun longestSubtitle(): String =
        items.flatMap { it.cells.orEmpty() }
            .filterIsInstance<TextValueCell>()
            .map { it.value.orEmpty() }
            .maxByOrNull { it.length }
            .orEmpty()

    override val isEmpty: Boolean
        get() = validItems.isEmpty()
}
