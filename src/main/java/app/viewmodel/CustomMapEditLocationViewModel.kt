package app.viewmodel

import app.storage.CacheNamespace
import app.storage.FileStore

/**
 * The IndoorAtlas provider's storage in the file vault (namespace IndoorAtlas, which the map cache
 * clears): the last location the provider reported, so a new session starts from it.
 */
class CustomMapEditLocationViewModel(private val fileStore: FileStore) {

    fun saveLastLocation(location: CustomLocation) {
        fileStore.openOutputStream(CacheNamespace.IndoorAtlas.toString(), LAST_LOCATION).writer().use {
            it.write("${location.latitude},${location.longitude},${location.floor},${location.accuracy}")
        }
    }

    /**
     * Null when nothing was stored or the stored entry can't be read.
     */
    fun readLastLocation(): CustomLocation? {
        if (!fileStore.exists(CacheNamespace.IndoorAtlas.toString(), LAST_LOCATION)) return null
        val parts = fileStore.openSubStore(CacheNamespace.IndoorAtlas.toString(), LAST_LOCATION)
            .reader().use { it.readText() }.split(",")
        if (parts.size != 4) return null
        return CustomLocation(
            parts[0].toDoubleOrNull() ?: return null,
            parts[1].toDoubleOrNull() ?: return null,
            parts[2].toIntOrNull() ?: return null,
            parts[3].toDoubleOrNull() ?: return null
        )
    }

    companion object {
        private const val LAST_LOCATION = "lastLocation"
    }
}
