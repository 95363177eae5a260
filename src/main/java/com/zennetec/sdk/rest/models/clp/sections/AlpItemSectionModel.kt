/*
 * Describes a section of document items whose list is filled later through setItems. The section
 * moves from loading to loaded and is hidden by shouldHide only when loading has ended with no
 * items. Of this class's fields, only documentId travels through a parcel.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * A section listing the items of a document, loaded after the launcher itself.
 */
class AlpItemSectionModel : AlpSectionModel {

    constructor() : super()

    /**
     * Reads documentId after the base fields, in the order writeToParcel writes it.
     */
    constructor(parcel: Parcel) : super(parcel) {
        documentId = parcel.readString()
    }

    @SerializedName("DocumentId")
    var documentId: String? = null

    @SerializedName("Orientation")
    val orientation: SectionOrientation = SectionOrientation.DEFAULT

    @SerializedName("ScrollingType")
    val scrollingType: SectionScrollingType? = null

    @SerializedName("RowCount")
    val rowCount: Int = 0

    @SerializedName("ColumnCount")
    val columnCount: Int = 0

    @SerializedName("WideScreenColumnCount")
    val wideScreenColumnCount: Int = 0

    @SerializedName("CardSize")
    val cardSize: CardSize? = null

    @SerializedName("AvailableOffline")
    val isAvailableOffline: Boolean = false

    @SerializedName("SeeAllRedirection")
    val seeAllRedirection: Redirection? = null

    @SerializedName("ItemViews")
    val itemViews: List<ItemView> = emptyList()

    /**
     * Transient, so Gson leaves it alone. A section read from a parcel also starts with null items
     * and so counts as loading.
     */
    @Transient
    var items: MutableList<AlpItemModel>? = null
        private set

    @Transient
    private var loaded: Boolean = false

    /**
     * Sets the items; loaded tells whether they are the final ones, ending the loading state.
     */
    @JvmOverloads
    fun setItems(items: List<AlpItemModel>?, loaded: Boolean = false) {
        this.items = items?.toMutableList()
        this.loaded = loaded
    }

    /**
     * Null items means loading even when loaded is true. An empty list means loading until
     * setItems(list, true) is called, after which isEmpty is true.
     */
    override val isLoading: Boolean
        get() = items == null || !loaded && items.isNullOrEmpty()

    override val isEmpty: Boolean
        get() = !isLoading && items.isNullOrEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(documentId)
    }
}
