package com.zennetec.sdk.rest.models.application.report.documents.templates

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.general.IconModel

/**
 * An alert a form screen shows, with an optional action button and a dismiss button.
 */
class ScreenAlertModel(
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Icon") val icon: IconModel? = null,
    @SerializedName("PrimaryButton") val primaryButton: Button? = null,
    @SerializedName("DismissButton") val dismissButton: Button? = null
) {
    /**
     * A button of the alert: an action button with the label the dialog shows.
     */
    class Button(
        @SerializedName("Label") val label: String? = null
    ) : ActionButtonModel()
}
