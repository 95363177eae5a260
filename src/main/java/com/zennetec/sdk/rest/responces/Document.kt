package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel

/**
 * A document as carried in reference list answers.
 */
class Document(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("Content") val content: Content? = null
) {
    /**
     * The list template holding the reference list's item views and groups.
     */
    class Content(@SerializedName("Template") val template: ListTemplateModel? = null)
}
