/*
 * Broadcasts each file upload action through one PublishSubject held by the NowChatScope instance;
 * subscribers receive only the actions emitted after they subscribe.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.models.FileUploadActionType
import io.reactivex.subjects.PublishSubject

@NowChatScope
class FileUploadActionRepoImpl : FileUploadActionRepo {
    private val actionTypeObservable = PublishSubject.create<FileUploadActionType>()

    override fun setAction(actionType: FileUploadActionType) {
        actionTypeObservable.onNext(actionType)
    }

    /**
     * The subject itself is exposed, so holders can also emit actions on it directly.
     */
    override val action: PublishSubject<FileUploadActionType>
        get() = actionTypeObservable
}
