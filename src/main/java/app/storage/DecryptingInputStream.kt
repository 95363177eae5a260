/*
 * Decrypts a file lazily as it is read. Whenever the buffer runs dry, fillBuffer reads up to one
 * cipher block, decrypts it through BlobCodec and restarts the position. Every read variant and
 * skip go through the single-byte read, so they all share one buffer and one position.
 */
package app.storage

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.channels.FileChannel

class DecryptingInputStream(private val file: File, private val encryptor: BlobCodec) : FileInputStream(file) {

    /**
     * Plaintext of the last decrypted block; bufferPosition indexes the next byte to return.
     */
    private var buffer = byteArrayOf()
    private var bufferPosition = 0

    // reads the next encrypted block of the file and keeps its decrypted bytes in the buffer
    private fun fillBuffer(): Boolean {
        val blockSize = encryptor.getBlockSize()
        val buff = ByteArray(blockSize)
        val byteCount = super.read(buff, 0, blockSize)
        if(byteCount == -1) return false
        val encodedBlock =
            buff.copyOfRange(0, byteCount)
        buffer = encryptor.decrypt(encodedBlock) ?: throw IOException("Can't decrypt data from file: ${file.absolutePath}")
        bufferPosition = 0
        return true
    }

    /**
     * Counts only buffered plaintext, not the bytes still in the file, so zero just means a refill
     * is due.
     */
    override fun available() = buffer.size - bufferPosition

    override fun close() {
        super.close()
        // Zeroes the decrypted plaintext once the stream is closed.
        buffer.fill(0)
    }

    override fun getChannel(): FileChannel = throw UnsupportedOperationException("Not implemented.. please do so in ${this::class.simpleName} if needed")

    override fun read(): Int {
        if (available() == 0 && !fillBuffer()) return -1
        // toUByte keeps bytes 0x80 to 0xFF positive, e.g. byte -1 becomes 255, so only end of data
        // yields -1.
        return buffer[bufferPosition++].toUByte().toInt()
    }

    override fun read(bytes: ByteArray): Int {
        for (index in bytes.indices) {
            val value = read()
            // Reaching the end after some bytes returns the partial count; -1 only when nothing
            // was read.
            if(value == -1) return if(index != 0) index else -1
            bytes[index] = value.toByte()
        }
        return bytes.size
    }

    override fun read(destinationByteBuffer: ByteArray, offset: Int, byteCount: Int): Int {
        val localBuff = ByteArray(byteCount)
        val read = read(localBuff)
        if(read == -1) return -1
        localBuff.copyInto(destinationByteBuffer, offset, 0, read)
        return read
    }

    override fun skip(n: Long): Long {
        var total = 0L
        while(total < n) {
            if(read() == -1) return total
            total++
        }
        return n
    }

}
