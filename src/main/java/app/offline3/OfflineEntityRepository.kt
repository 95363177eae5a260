/*
 * Stores offline entities as one JSON file per entity id in a single FileStore namespace, and
 * serves them back as the entity store that the JSON resolver reads. saveEntities writes the files
 * and get reads one back; clear and isEmpty act on the whole namespace.
 */
package app.offline3

import app.storage.CacheNamespace
import app.storage.FileStore
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.stream.JsonReader
import com.zennetec.sdk.rest.responces.EntityStoreObject
import java.io.FileNotFoundException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import timber.log.Timber

class OfflineEntityRepository(private val gson: Gson, private val fileVault : FileStore) : JsonEntityResolver.EntityStore {

    fun clear() {
        try {
            fileVault.delete(CacheNamespace.OfflineDownloadEntityRepository.namespace)
        } catch (e: FileNotFoundException) {
            Timber.e("Called clear when not needed")
        }
    }

    fun isEmpty() : Boolean {
        val files = fileVault.listFiles(CacheNamespace.OfflineDownloadEntityRepository.namespace)
        return files.isEmpty()
    }

    /**
     * The reader must already be inside the enclosing JSON object. Each member name becomes a file
     * name, and its value is re-serialized as an EntityStoreObject. The loop leaves the object
     * unclosed for the caller.
     */
    fun saveEntities(reader: JsonReader) {
        while (reader.hasNext()) {
            val name = reader.nextName()
            Timber.d("found entityId: $name")
            val entityStoreObject = gson.fromJson<EntityStoreObject>(reader, EntityStoreObject::class.java)
            Timber.d("entity type:  ${entityStoreObject.type}")
            // Get an output stream from a stream store
            val writer = fileVault.openOutputStream(CacheNamespace.OfflineDownloadEntityRepository.namespace, name).writer().buffered()
            writer.use {
                gson.toJson(entityStoreObject, it)
                it.flush()
            }
        }
    }

    /**
     * Reads the file named key back and returns only its value field.
     */
    override fun get(key: String): JsonElement? {
        val reader = JsonReader(InputStreamReader(fileVault.openSubStore(CacheNamespace.OfflineDownloadEntityRepository.namespace, key), StandardCharsets.UTF_8))
        val obj = reader.use { gson.fromJson<EntityStoreObject>(it, EntityStoreObject::class.java) }
        return obj.value
    }
}
