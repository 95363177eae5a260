package com.zennetec.nowchat.repo

import com.zennetec.nowchat.models.FileUploadUIAction
import io.reactivex.subjects.Subject

/**
 * Carries the upload messages the chat screen shows.
 */
interface FileUploadUIActionRepo {
    val actionBlockedByPolicySnackBar: Subject<FileUploadUIAction>

    fun showActionBlockedByPolicySnackBar()

    fun showFileDeniedByServerMessage()

    fun showFileNameError()
}
