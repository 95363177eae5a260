package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel

/**
 * The item feeds of the sections of an item-sections screen.
 */
class GetSelreVanItemsResponse(@SerializedName("ItemFeeds") val itemFeeds: List<ItemFeed>? = null) {

    /**
     * The document that fills one section, for the document id it was asked with.
     */
    class ItemFeed(
        @SerializedName("SectionId") val sectionId: String = "",
        @SerializedName("DocumentId") val documentId: String? = null,
        @SerializedName("Document") val fullDocumentNetworkModel: FullDocumentNetworkModel? = null
    )
}
