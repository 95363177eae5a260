package app.offline3

/**
 * One attachment queued for upload while offline. The script parts are what the offline UI rules
 * script gets for the attachment; they stay null unless set.
 */
data class UploadRequestItem(
    val contentType: String,
    val fileName: String,
    val fileSize: Long,
    val attachmentGuid: String,
    val url: String?,
    val requestData: Any? = null,
    val formValues: Any? = null,
    val fieldValues: Any? = null,
    val attachmentData: Any? = null,
    val contextData: Any? = null
)
