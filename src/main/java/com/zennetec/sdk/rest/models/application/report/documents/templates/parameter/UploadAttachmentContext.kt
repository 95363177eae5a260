package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

/**
 * A file of a parameter screen waiting for upload: its vault key, MIME type and where it goes.
 */
data class UploadAttachmentContext(
    val fileKey: String,
    val contentType: String,
    val attachmentUploadUrl: String
)
