package com.zennetec.nowchat.ui.models

/**
 * The choices of the attachment dialog.
 */
enum class FileTypeSelection {
    OPEN_CAMERA,
    OPEN_LIBRARY,
    ATTACH_FILE
}
