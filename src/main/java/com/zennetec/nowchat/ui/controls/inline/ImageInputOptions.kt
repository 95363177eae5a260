package com.zennetec.nowchat.ui.controls.inline

/**
 * The option values of the file upload control.
 */
object ImageInputOptions {
    const val IMAGE_FROM_CAMERA = "imageFromCamera"
    const val IMAGE_FROM_STORAGE = "imageFromStorage"
    const val FILE_FROM_STORAGE = "fileFromStorage"
}
