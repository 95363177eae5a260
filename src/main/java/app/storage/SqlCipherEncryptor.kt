/*
 * Implements BlobCodec by running SQLCipher SQL functions on the utility database. The key is
 * installed once at construction. Each byte array is then bound as a blob to a select whose single
 * column is the transformed bytes. Files are handled in 8192-byte plaintext blocks, and each
 * encrypted block is 96 reserved bytes longer. getSize relies on this to get the plaintext length
 * while decrypting only the tail.
 */
package app.storage

import com.zennetec.storage.UtilityDatabase
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.RandomAccessFile
import timber.log.Timber

class SqlCipherEncryptor(
    private val utilityDatabase : UtilityDatabase,
    private val key: String
) : BlobCodec {

    init {
        // Must run before any cipher query, since each query relies on the key installed here.
        initKey()
    }

    /**
     * ENCRYPT calls encode, so file contents go through sqlcipher_vle_encrypt, while encrypt, used
     * for names, runs sqlcipher_vle_hmac.
     */
    enum class CipherDirection(private val cipherOperation: (SqlCipherEncryptor, ByteArray) -> ByteArray?) {
        ENCRYPT({instance, bytes -> instance.encode(bytes)}),
        DECRYPT({instance, bytes -> instance.decrypt(bytes)});

        fun getCipherOperation() = cipherOperation
    }

    override fun getVersion() = 8192

    /**
     * One encrypted block on disk: 8192 + 96 = 8288 bytes.
     */
    override fun getBlockSize() = getVersion() + reserveSize

    override fun encrypt(array: ByteArray): ByteArray? =
        runCipherQuery(array, "sqlcipher_vle_hmac")

    override fun encode(array: ByteArray): ByteArray? =
        runCipherQuery(array, "sqlcipher_vle_encrypt")

    override fun decrypt(array: ByteArray): ByteArray? =
        runCipherQuery(array, "sqlcipher_vle_decrypt")

    override fun getSize(file: File): Long {
        val fileSize = file.length()
        // Example: 2 × 8288 + 500 = 17076 bytes gives a 500-byte tail and 2 full blocks, so 16384
        // plus the tail's decrypted length.
        val finalBlockSize = (fileSize % getBlockSize()).toInt()
        val lastByteCount = if (finalBlockSize > 0) readLastBlockLength(file, fileSize, finalBlockSize) else 0
        val fullBlocks = (fileSize - finalBlockSize) / getBlockSize()
        return lastByteCount + fullBlocks * getVersion()
    }

    override fun mergeFiles(src: File, dest: File) = processFile(src, dest, CipherDirection.ENCRYPT)

    override fun splitFiles(src: File, dest: File) = processFile(src, dest, CipherDirection.DECRYPT)

    private fun initKey() {
        // door to reach the database so as to run sql query
        val database = utilityDatabase.openHelper.readableDatabase
        //querying sql
        val cursor = database.query(
            "select sqlcipher_vle_key(?, null, null, 1)",
            arrayOf(key)
        )
        //Key Initialization
        cursor.moveToNext()
        cursor.close()
    }

    private fun processFile(src: File, dest: File, cipherDirection: CipherDirection): File {
        try {
            // use closes both streams even when transformStream throws.
            FileInputStream(src).use { inFile ->
                FileOutputStream(dest).use { outFile ->
                    transformStream(inFile, outFile, cipherDirection)
                }
            }
        } catch (e: FileNotFoundException) {
            // A missing file is logged and thrown on, so no dest is returned as if processed.
            Timber.e(e)
            throw e
        }
        return dest
    }

    private fun readLastBlockLength(file: File, fileLength: Long, remainderSize:Int): Int {
        val fileEnd = ByteArray(remainderSize)
        RandomAccessFile(file, "r").use { reader ->
            reader.seek(fileLength - remainderSize)
            reader.read(fileEnd, 0, remainderSize)
        }
        // A tail that fails to decrypt counts as zero bytes.
        val array = decrypt(fileEnd)
        return array?.size ?: 0
    }

    private fun runCipherQuery(array: ByteArray, function: String): ByteArray? {
        //database initialized with the key
        val database = utilityDatabase.openHelper.readableDatabase
        //database query required for cipher operations
        val cursor = database.query(
            "select $function(?)",
            arrayOf<Any>(array)
        )
        // No row gives null; use closes the cursor either way.
        return cursor.use { if (it.moveToNext()) it.getBlob(0) else null }
    }

    private val reserveSize = 12 + 20 + 64

    private fun transformStream(inputStream: FileInputStream, outputStream: FileOutputStream, cipherDirection: CipherDirection) {
        // encrypted blocks carry the reserved bytes on top of the plain block size
        val blockSize = getVersion() + if (cipherDirection == CipherDirection.ENCRYPT) 0 else reserveSize
        //byte buffer
        val buffer = ByteArray(blockSize)
        // Each pass handles at most one block, until available reports nothing left.
        while (inputStream.available() > 0) {
            // read the data blockwise
            val byteCount = inputStream.read(buffer)
            // a short final block is trimmed to the bytes actually read
            val input =
                (if (byteCount < blockSize) buffer.copyOfRange(0, byteCount) else buffer)
            // A null cipher result aborts the whole transform.
            val output = cipherDirection.getCipherOperation()(this, input) ?: throw IllegalStateException()
            outputStream.write(output)
        }
    }


}
