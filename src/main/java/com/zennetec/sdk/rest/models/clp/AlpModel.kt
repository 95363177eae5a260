package com.zennetec.sdk.rest.models.clp

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel

/**
 * An applet launcher: its header and its sections.
 */
class AlpModel(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Header") val alpHeaderModel: AlpHeaderModel? = null,
    @SerializedName("Body") val alpBodyModel: AlpBodyModel? = null
) {
    /**
     * The title bar of a launcher, with its search and its button.
     */
    class AlpHeaderModel(
        @SerializedName("Title") val title: String? = null,
        @SerializedName("GlobalSearchConfig") val globalSearchConfigModel: GlobalSearchConfigModel? = null,
        @SerializedName("ActionButton") val actionButtonModel: ActionButtonModel? = null
    )

    /**
     * The sections of a launcher.
     */
    class AlpBodyModel(
        @SerializedName("Sections") val sections: List<AlpSectionModel>? = null,
        @SerializedName("Properties") val properties: AlpBodyProperties? = null
    ) {
        val isEmpty: Boolean
            get() = sections.isNullOrEmpty()
    }

    /**
     * Settings of the launcher's body.
     */
    class AlpBodyProperties(@SerializedName("VoiceSearchEnabled") val voiceSearchEnabled: Boolean = false)
}
