package com.zennetec.nowchat.ui.models

/**
 * Request codes of the activities the upload controls start.
 */
enum class ControlRequestCodes(val value: Int) {
    REQUEST_IMAGE_CAPTURE(4201),
    REQUEST_IMAGE_SELECTION(4202),
    REQUEST_FILE_SELECTION(4203),
    PERMISSIONS_REQUEST_CAMERA(4204)
}
