/*
 * Describes one attachment to upload: its file-store key, content type and target URL.
 */
package upload

import com.zennetec.sdk.rest.models.general.UrlModel

data class UploadContent(

    val fileKeyInVault: String,
    val contentType:    String,
    val urlModel:       UrlModel
)
