/*
 * Describes an attached file: where it is fetched, its name, size and MIME type. The two flags
 * sort it into image, video or neither by the type's prefix.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * A file attached to the record.
 */
class AttachmentActivityModel : ActivityModel() {

    @SerializedName("Url")
    val url: UrlModel = UrlModel()

    @SerializedName("FileName")
    val fileName: String? = null

    @SerializedName("FileSize")
    val fileSize: Long = 0

    @SerializedName("ContentType")
    val contentType: String? = null

    /**
     * False when contentType is null; startsWith is case-sensitive, so "image/png" counts but
     * "Image/png" does not.
     */
    val isImage: Boolean
        get() = contentType?.startsWith("image/") == true

    val isVideo: Boolean
        get() = contentType?.startsWith("video/") == true
}
