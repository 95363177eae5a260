package com.zennetec.sdk.offline

import androidx.annotation.Keep

/**
 * Metadata for an offline attachment.
 *
 * @param Type Attachment type
 * @param ContentType Mime type of the attachment (eg. image/jpeg)
 * @param FileName Name of the attachment (eg. avatar.jpg)
 * @param FileSize Size of the attachment
 * @param AttachmentId Id of the attachment
 */
@Keep
data class OfflineAttachmentMetadataV2(
  val ContentType: String,
  val FileName: String,
  val FileSize: Long,
  val AttachmentId: String,
  val Type: String = "Attachment",
)
