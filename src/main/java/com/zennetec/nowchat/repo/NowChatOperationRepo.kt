package com.zennetec.nowchat.repo

/**
 * The collection policies of the host app.
 */
interface NowChatOperationRepo {
    fun requestIsPhotoCollectionBlocked(): Boolean

    fun requestIsFileCollectionBlocked(): Boolean

    fun requestIsGalleryCollectionBlocked(): Boolean
}
