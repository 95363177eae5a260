/*
 * Describes a section of navigation links with their display type, orientation and column counts
 * for normal and wide screens, read from JSON.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel

/**
 * A section of links, as a row, grid of tiles or list.
 */
class AlpNavigationSectionModel : AlpSectionModel {

    constructor() : super()

    /**
     * Restores only the base fields from a parcel.
     */
    constructor(parcel: Parcel) : super(parcel)

    @SerializedName("Navigations")
    val navigations: List<AlpNavigationModel> = emptyList()

    @SerializedName("DisplayType")
    val displayType: DisplayType = DisplayType.DEFAULT

    @SerializedName("Orientation")
    val orientation: SectionOrientation = SectionOrientation.DEFAULT

    @SerializedName("DisplayFeedCount")
    val isDisplayFeedCount: Boolean = false

    @SerializedName("Tiles")
    val isTiles: Boolean = false

    @SerializedName("ColumnCount")
    val columnCount: Int = 0

    @SerializedName("WideScreenColumnCount")
    val wideScreenColumnCount: Int = 0

    /**
     * With no navigations the section is empty. Since isLoading stays false, shouldHide hides it.
     */
    override val isEmpty: Boolean
        get() = navigations.isEmpty()
}
