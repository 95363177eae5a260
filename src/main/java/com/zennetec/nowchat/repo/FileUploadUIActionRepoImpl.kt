/*
 * Sends three file upload UI messages through one PublishSubject: blocked by policy, file denied
 * by the server, and file name error. Each show method emits its own constant, and subscribers
 * receive only the actions emitted after they subscribe.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.models.FileUploadUIAction
import com.zennetec.nowchat.models.FileUploadUIAction.SHOW_ACTION_BLOCKED_BY_POLICY
import com.zennetec.nowchat.models.FileUploadUIAction.SHOW_FILENAME_ERROR
import com.zennetec.nowchat.models.FileUploadUIAction.SHOW_SERVER_DENIED_FILE_MESSAGE
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class FileUploadUIActionRepoImpl : FileUploadUIActionRepo {
    private val uploadUIActionObservable = PublishSubject.create<FileUploadUIAction>()

    /**
     * This stream carries all three actions, not only the policy one, so subscribers must check
     * which value arrived.
     */
    override val actionBlockedByPolicySnackBar: Subject<FileUploadUIAction>
        get() = uploadUIActionObservable

    override fun showActionBlockedByPolicySnackBar() {
        uploadUIActionObservable.onNext(SHOW_ACTION_BLOCKED_BY_POLICY)
    }
    override fun showFileDeniedByServerMessage() {
        uploadUIActionObservable.onNext(SHOW_SERVER_DENIED_FILE_MESSAGE)
    }
    override fun showFileNameError() {
        uploadUIActionObservable.onNext(SHOW_FILENAME_ERROR)
    }
}
