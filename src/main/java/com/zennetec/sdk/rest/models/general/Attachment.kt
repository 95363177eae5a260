package com.zennetec.sdk.rest.models.general

import com.google.gson.annotations.SerializedName

/**
 * A file attached to a record.
 */
class Attachment(
    @SerializedName("Id") val id: String? = null,
    @SerializedName("FileName") val fileName: String? = null,
    @SerializedName("FileSize") val fileSize: Long = 0,
    @SerializedName("ContentType") val contentType: String? = null,
    @SerializedName("DownloadUrl") val downloadUrl: UrlModel? = null,
    @SerializedName("IsEncrypted") var isEncrypted: Boolean = false,
    @SerializedName("AllowEdit") val isAllowEdit: Boolean = false,
    @SerializedName("AllowRemove") val isAllowRemove: Boolean = false
) {
    /**
     * Whether the file is a picture, by its content type.
     */
    fun isImage(): Boolean = contentType?.startsWith("image/") == true

    /**
     * Whether the file is a video, by its content type.
     */
    fun isVideo(): Boolean = contentType?.startsWith("video/") == true
}
