/*
 * Routes a file-type choice from the UI to the matching upload action: camera capture, image
 * picking from storage, or file picking from storage, each called with true. Any other selection
 * value is ignored.
 */
package com.zennetec.nowchat.viewmodel

import androidx.lifecycle.ViewModel
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl
import com.zennetec.nowchat.ui.models.FileTypeSelection

internal class FileTypeSelectionViewModel(
    private val fileUploadControl: FileUploadControl
) : ViewModel() {
    fun onTextClick(selection: FileTypeSelection) {
        when (selection) {
            FileTypeSelection.OPEN_CAMERA -> {
                fileUploadControl.captureImageFromCamera(true)
            }
            FileTypeSelection.OPEN_LIBRARY -> {
                fileUploadControl.chooseImageFromStorage(true)
            }
            FileTypeSelection.ATTACH_FILE -> {
                fileUploadControl.chooseFileFromStorage(true)
            }
            else -> {
            }
        }
    }
}
