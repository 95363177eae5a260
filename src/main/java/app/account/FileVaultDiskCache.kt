/*
 * Backs Glide's disk cache with a FileStore, keeping every entry in the Glide namespace under a
 * file name derived from the Glide key. put lets Glide's writer fill a file in the store's
 * directory and then registers it, while get, delete and clear check the namespace before acting.
 * A key that yields no file name turns each keyed operation into a no-op or a miss.
 */
package app.account

import app.storage.CacheNamespace
import app.storage.FileStore
import app.util.LogDispatcher
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.bumptech.glide.load.Key
import logging.Logger
import java.io.File

/**
 * A DiskCache that keeps its files in the FileVault.
 */
class FileVaultDiskCache(
    private val fileVault: FileStore,
    private val safeKeyGenerator: SafeKeyGenerator
) : DiskCache {

    override fun put(key: Key?, writer: DiskCache.Writer?) {
        Logger.debug("Putting file with key: $key. writer: $writer")
        if (writer == null) {
            LogDispatcher.log("Null DiskCache.Writer, cannot write key: $key")
            return
        }
        val fileName = getFileName(key) ?: return
        // An existing entry is kept and the new write is skipped, so the first stored version of a
        // key wins.
        if (fileVault.contains(CacheNamespace.Glide.toString(), fileName)) {
            LogDispatcher.log("File already stored. Aborting duplicate write for: $fileName")
            return
        }

        val testFile = File(fileVault.getDirectory().path, fileName)
        if (!writer.write(testFile)) {
            LogDispatcher.log("Unsuccessful Glide DiskCache write for file: ${testFile.name}")
            // A failed write may leave a partial file, so it is removed and never registered.
            testFile.delete()
        } else {
            // Blocks the calling thread until the store has taken the file.
            fileVault.addFile(testFile, CacheNamespace.Glide.toString()).blockingAwait()
        }
    }

    override fun get(key: Key?): File? {
        Logger.debug("get() file with key: $key")
        val fileName = getFileName(key) ?: return null
        if (!fileVault.contains(CacheNamespace.Glide.toString(), fileName)) {
            LogDispatcher.log("Cannot file get from FileVault: $fileName")
            return null
        }
        return try {
            fileVault.getFile(CacheNamespace.Glide.toString(), fileName)
        } catch (e: IllegalArgumentException) {
            // Returning null makes a lookup error look like a cache miss to Glide.
            LogDispatcher.logError(e, "FileVault error getting file: $fileName")
            null
        }
    }
    override fun delete(key: Key?) {
        val fileName = getFileName(key) ?: return
        if (fileVault.contains(CacheNamespace.Glide.toString(), fileName)) {
            fileVault.deleteFile(CacheNamespace.Glide.toString(), fileName)
        }
    }

    override fun clear() {
        if (fileVault.contains(CacheNamespace.Glide.toString())) {
            // Removes the whole Glide namespace at once rather than file by file.
            fileVault.deleteFile(CacheNamespace.Glide.toString())
        }
    }

    private fun getFileName(key: Key?): String? {
        val fileName = safeKeyGenerator.getSafeKey(key)
        if (fileName == null) {
            val errorMessage = "Attempted to get null file name called with key: $key"
            LogDispatcher.log(errorMessage)
        }
        return fileName
    }
}
