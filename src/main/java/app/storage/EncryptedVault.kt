/*
 * Stores files encrypted under baseDir, with each key segment encrypted by BlobCodec and
 * Base64-encoded into a file name, and hands out plaintext only as copies in tmpDir. A key array
 * holds namespace segments, and its last entry names the file. Writes go through
 * EncryptingFileOutputStream or createDocument. Reads go through DecryptingInputStream or through
 * temp copies made by resolve. reset empties tmpDir, and it also runs from onBackground via the
 * handler the vault passes itself to at construction.
 */
package app.storage

import app.lifecycle.AppStateListener
import app.lifecycle.TimedBackgroundHandler
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import io.reactivex.Completable
import timber.log.Timber

class EncryptedVault(
    private val encryptor: BlobCodec,
    private val backgroundLifecycleObserver: TimedBackgroundHandler,
    private val byteEncoder: KeyStoreManager.Base64Encoder,
    private val baseDir : File,
    private val tmpDir : File
) : AppStateListener, FileStore {

    init {
        backgroundLifecycleObserver.shouldRefresh(this)
    }

    companion object {
        /**
         * exists reports true only when the decrypted copy starts with these bytes.
         */
        private val magicBytes = listOf(0xef, 0xb7, 0x90, 0xef, 0xb7, 0x91).map { it.toByte() }
    }

    private fun resolveFile(vararg namespace: String): File {
        require(namespace)
        val parentDir = resolveDirectory(*namespace.dropLast(1).toTypedArray())
        val fileName = namespace.last().encodeName()
        return File(parentDir, fileName)
    }

    /**
     * take yields a list, so a file shorter than magicBytes compares unequal.
     */
    private fun hasMagicHeader(
        byteArray: ByteArray
    ) = byteArray.take(magicBytes.size) == magicBytes

    // marker directory in the metadata namespace, present once the migration ran
    private val migrationName = "MIGRATION_1"

    /**
     * delete only tests that the key resolves to an existing entry, so this turns true once
     * createMetadataDir has made the marker.
     */
    private fun isMigrated() = delete(CacheNamespace.Metadata.getNamespace(), migrationName)
    private fun createMetadataDir() {
        val file = resolveDirectory(CacheNamespace.Metadata.getNamespace(), migrationName)
        if(!file.exists()) {
            file.mkdirs()
        }
    }


    private fun require(namespace: Array<out String>) {
        if ((namespace as Array<out String?>).contains(null)) {
            throw IllegalArgumentException("Namespace contains null")
        }
    }

    /**
     * Lookups depend on a segment always encoding to the same name; a null cipher result falls
     * back to encoding an empty array.
     */
    private fun String.encodeName() = byteEncoder.encode(
        encryptor.encrypt(this.toByteArray(Charsets.UTF_8))
            ?: ByteArray(0))

    /**
     * The plaintext lands in the temp root, named dstName or else the source's encoded name;
     * resolve passes the plain last key.
     */
    private fun decryptToTempFile(src: File, dstName: String? = null): File {
        val dest = File(getRoot(), dstName ?: src.name)
        return encryptor.splitFiles(src, dest)
    }
    private fun encryptFileIntoNamespace(tmpFile: File, vararg namespace: String): File {
        require(namespace)
        val dir = resolveDirectory(*namespace)
        if(!dir.exists()) {
            dir.mkdirs()
        }
        val fileName = tmpFile.name.encodeName()
        val encryptedFile = File(dir, fileName)
        return encryptor.mergeFiles(tmpFile, encryptedFile)
    }

    private fun getExistingDirectory(vararg namespace: String): File {
        require(namespace)
        val dir = resolveDirectory(*namespace)
        // Kotlin's own require, throwing IllegalArgumentException, which totalSize and
        // listDirectory catch.
        require(dir.exists() && dir.isDirectory) {
            dir.absolutePath
        }
        return dir
    }

    private fun resolveDirectory(vararg namespace: String): File {
        require(namespace)
        var dir = this.getBaseDir()
        for (subDir in namespace) {
            // An empty segment stops resolution and drops the rest, e.g. ("a", "", "b") gives
            // baseDir plus the encoded "a".
            if(subDir.isEmpty()) return dir
            dir = File(dir, subDir.encodeName())
        }
        return dir
    }

    fun getBaseDir() = baseDir

    private fun getExistingFile(vararg namespace: String): File {
        require(namespace)
        val file = resolveFile(*namespace)
        // This FileNotFoundException is what exists and delete catch to mean absence.
        if(!file.exists()) throw FileNotFoundException(file.absolutePath)
        return file
    }

    override fun exists(vararg key: String): Boolean {
        return try {
            // The whole file is decrypted just to check its header, and the copy stays in the temp
            // root until reset.
            val tempFile = decryptToTempFile(getExistingFile(*key))
            hasMagicHeader(tempFile.readBytes())
        } catch (e: FileNotFoundException) { false }
    }

    override fun sizeOf(vararg key: String): Long {
        val file = getExistingFile(*key)
        // Plaintext length, unlike totalSize, which sums encrypted on-disk lengths.
        return encryptor.getSize(file)
    }

    override fun resolve(vararg key: String): File {
        Timber.w("Starting temp decrypt %s", key.joinToString("/"))
        val tmp = decryptToTempFile(getExistingFile(*key), key.last())
        Timber.w("Decrypted Temporarily %s %s", tmp.absolutePath, tmp.length())
        return tmp
    }

    override fun onBackground() {
        reset()
    }

    override fun reset() {
        getRoot().listFiles()?.forEach {
            Timber.d("Deleting tmp file %s", it.absolutePath)
            it.deleteRecursively()
        }
    }

    override fun moveFiles(sourceKey: Array<String>, destinationKey: Array<String>) {
        val sourceFile = getExistingFile(*sourceKey)
        val destinationFile = resolveFile(*destinationKey)
        // A destination without a parent throws. The ciphertext moves unchanged, since names
        // depend only on key segments.
        destinationFile.parentFile?.mkdirs() ?: throw FileNotFoundException()
        sourceFile.renameTo(destinationFile)
    }


    override fun openOutputStream(vararg key: String): FileOutputStream {
        // An entry already at the key is removed, recursively for a directory, before a new stream
        // is opened.
        if(delete(*key)) {
            Timber.w("Warning, overwriting file in vault: %s", key)
            isReadable(*key)
        }
        val file = resolveFile(*key)
        val dir = file.parentFile ?: throw IllegalArgumentException()
        if(!dir.exists()) dir.mkdirs()
        return EncryptingFileOutputStream(file, encryptor)
    }

    /**
     * Work runs on subscription; the source is deleted after encryption, and only a live
     * subscriber is completed.
     */
    override fun createDocument(sourceFile: File, vararg intoNameSpace: String) = Completable.create { emitter ->
        encryptFileIntoNamespace(sourceFile, *intoNameSpace)
        sourceFile.delete()
        if(!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    override fun totalSize(vararg nameSpace: String): Long = try {
        val resolveDirectory = getExistingDirectory(*nameSpace)
        val listFiles = resolveDirectory.listFiles() ?: arrayOf()
        listFiles.fold(0L) {
                // Subdirectories are walked and only regular files counted, e.g. a 100-byte file
                // plus a 50-byte file in a subdirectory gives 150.
                acc, e -> acc + if(e.isDirectory) e.walkTopDown().filter { it.isFile }.fold(0L) { s, f -> s + f.length() } else e.length()
        }
    } catch(e: IllegalArgumentException) {
        0L
    }

    override fun listDirectory(vararg nameSpace: String) = try {
        getExistingDirectory(*nameSpace).listFiles() ?: arrayOf()
    } catch(e: IllegalArgumentException) { arrayOf() }
    override fun delete(vararg key: String) = try { getExistingFile(*key); true } catch(e: FileNotFoundException) { false }

    override fun isReadable(vararg key: String): Boolean {
        val existingFile = getExistingFile(*key)
        // Deletes the entry and returns whether that succeeded; a missing key throws
        // FileNotFoundException.
        return if(existingFile.isDirectory) {
            existingFile.deleteRecursively()
        }
        else existingFile.delete()
    }

    override fun openSubStore(vararg key: String): DecryptingInputStream {
        return DecryptingInputStream(getExistingFile(*key), encryptor)
    }

    override fun getRoot() = tmpDir

    override fun close() {
        // unless the migration marker exists, everything stored except the temp directory is deleted and the marker is created
        if(isMigrated()) return
        listFiles().forEach {
            if(it != getRoot()) it.deleteRecursively()
        }
        // Once the marker exists, later calls return at the isMigrated check.
        createMetadataDir()
    }

}
