/*
 * Describes a card section: a list of cards drawn with one item view.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.AlpCardModel
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * A section of cards drawn with one item view.
 */
class AlpCardSectionModel : AlpSectionModel {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    @SerializedName("ItemView")
    val itemView: ItemView? = null

    @SerializedName("Cards")
    val cards: List<AlpCardModel> = emptyList()

    /**
     * No cards makes the section empty, and since it never reports loading, shouldHide hides it.
     */
    override val isEmpty: Boolean
        get() = cards.isEmpty()
}
