/*
 * Maps an upload request item's content type, file name, size and GUID into SDK attachment
 * metadata.
 */
package app.offline3

import com.zennetec.sdk.offline.OfflineAttachmentMetadataV2

fun UploadRequestItem.toOfflineAttachmentMetadata(): OfflineAttachmentMetadataV2{
    return OfflineAttachmentMetadataV2(this.contentType, this.fileName, this.fileSize, this.attachmentGuid)
}
