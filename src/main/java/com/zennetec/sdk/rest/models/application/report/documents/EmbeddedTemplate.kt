package com.zennetec.sdk.rest.models.application.report.documents

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormSegmentItem
import com.zennetec.sdk.rest.models.general.Redirection

/**
 * A template shown inside a form screen: its segment, where it leads, and the document itself
 * when the server sent it along.
 */
class EmbeddedTemplate(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("FormSegment") val formSegment: FormSegmentItem? = null,
    @SerializedName("Redirection") val redirection: Redirection? = null,
    @SerializedName("FetchType") val fetchType: FetchType? = null,
    document: FullDocumentNetworkModel? = null
) {
    @SerializedName("Document")
    var document: FullDocumentNetworkModel? = document
        private set

    /**
     * Puts the document the UI rules returned in place of the one the server sent.
     */
    fun updateDocument(document: FullDocumentNetworkModel?) {
        this.document = document
    }

    /**
     * Whether the embedded document must be fetched on its own.
     */
    enum class FetchType {
        Required,
        NotRequired
    }
}
