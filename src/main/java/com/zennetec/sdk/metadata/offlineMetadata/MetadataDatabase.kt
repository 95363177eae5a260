/*
 * Room database base class with only an empty companion object.
 */
package com.zennetec.sdk.metadata.offlineMetadata

import androidx.room.RoomDatabase

internal abstract class MetadataDatabase : RoomDatabase() {

  companion object
}
