package app.links

/**
 * Which kinds of data collection the managed-app policy blocks; AppModule2.createCollectionPolicy
 * exposes it as CollectionBlockStatus.
 */
interface CollectionBlockSource {
    fun isBlocked(): Boolean

    fun isAnyCollectionBlocked(): Boolean

    fun isFileCollectionBlocked(): Boolean

    fun isGalleryCollectionBlocked(): Boolean

    fun isLocationCollectionBlocked(): Boolean

    fun isPhotoCollectionBlocked(): Boolean
}
