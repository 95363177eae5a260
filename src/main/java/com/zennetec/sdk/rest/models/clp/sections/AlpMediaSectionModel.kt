/*
 * Describes a media section: one media item with an optional headline, description and button, all
 * read from JSON.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.general.MediaModel

/**
 * A section showing one image or video with a headline, text and button.
 */
class AlpMediaSectionModel : AlpSectionModel {

    constructor() : super()

    /**
     * Restores only the base fields from a parcel, so media stays null and the section counts as
     * empty.
     */
    constructor(parcel: Parcel) : super(parcel)

    @SerializedName("Media")
    val media: MediaModel? = null

    @SerializedName("HeadLine")
    val headLine: String? = null

    @SerializedName("Description")
    val description: String? = null

    @SerializedName("Button")
    val button: ActionButtonModel? = null

    @SerializedName("AdditionalDataHidden")
    val isAdditionalDataHidden: Boolean = false

    /**
     * Only media decides: a section with text and a button but no media is empty, and so is hidden
     * by shouldHide.
     */
    override val isEmpty: Boolean
        get() = media == null
}
