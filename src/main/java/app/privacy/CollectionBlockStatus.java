package app.privacy;

/**
 * Reports whether collection is blocked, overall and per kind: gallery, location, photo, file.
 */
public interface CollectionBlockStatus {
  boolean isBlocked();
  boolean isAnyCollectionBlocked();
  boolean isGalleryCollectionBlocked();
  boolean isLocationCollectionBlocked();
  boolean isPhotoCollectionBlocked();
  boolean isFileCollectionBlocked();

  /**
   * Video capture goes through the camera, as photos do.
   */
  default boolean isVideoCollectionBlocked() {
    return isPhotoCollectionBlocked();
  }
}
