package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChat

/**
 * Asks the host app's callback for its collection policies.
 */
class NowChatOperationRepoImpl(private val nowChat: NowChat) : NowChatOperationRepo {
    override fun requestIsPhotoCollectionBlocked(): Boolean =
        nowChat.nowChatCallback.isPhotoCollectionBlocked

    override fun requestIsFileCollectionBlocked(): Boolean =
        nowChat.nowChatCallback.isFileCollectionBlocked

    override fun requestIsGalleryCollectionBlocked(): Boolean =
        nowChat.nowChatCallback.isGalleryCollectionBlocked
}
