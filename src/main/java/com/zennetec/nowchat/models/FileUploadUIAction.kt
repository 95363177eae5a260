package com.zennetec.nowchat.models

/**
 * Messages the chat screen shows about a file upload.
 */
enum class FileUploadUIAction {
    SHOW_ACTION_BLOCKED_BY_POLICY,
    SHOW_FILENAME_ERROR,
    SHOW_SERVER_DENIED_FILE_MESSAGE
}
