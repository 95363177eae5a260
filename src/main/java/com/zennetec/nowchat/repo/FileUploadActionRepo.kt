/*
 * Declares how file upload action types are published to the subscribers of a shared Subject.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.models.FileUploadActionType
import io.reactivex.subjects.Subject

interface FileUploadActionRepo {
    data class Params(val actionType: FileUploadActionType)

    fun setAction(actionType: FileUploadActionType)
    val action: Subject<FileUploadActionType>
}
