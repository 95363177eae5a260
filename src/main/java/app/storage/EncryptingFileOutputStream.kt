/*
 * Encodes bytes written to a file chunk by chunk: bytes collect in a buffer of encryptor.version
 * bytes, and each full buffer goes through BlobCodec.encode before reaching the file. The final
 * partial chunk is written only by close, so callers must close the stream.
 */
package app.storage

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

class EncryptingFileOutputStream(private val file: File, private val encryptor: BlobCodec) : FileOutputStream(file) {

    private var buffer = ByteArray(encryptor.version)
    private var bufferLength = 0

    private fun flushBuffer() {
        val encrypted = encryptor.encode(buffer.copyOfRange(0, bufferLength)) ?: throw IOException("Can't encrypt bytes to file: ${file.absolutePath}")
        super.write(encrypted, 0, encrypted.size)
        buffer.fill(0)
        bufferLength = 0
    }

    override fun write(b: Int) {
        // Flushing waits for the next byte, so with a 4-byte buffer the fourth byte stays buffered
        // until a fifth arrives or close runs.
        if (bufferLength == buffer.size) {
            flushBuffer()
        }
        buffer[bufferLength] = b.toByte()
        bufferLength++
    }

    override fun write(bytes: ByteArray, off: Int, len: Int) {
        bytes.copyOfRange(off, off + len).forEach {
            write(it.toInt())
        }
    }

    override fun write(bytes: ByteArray) {
        bytes.forEach {
            write(it.toInt())
        }
    }

    override fun close() {
        try {
            if (bufferLength > 0) {
                flushBuffer()
            }
        } finally {
            // Runs even when encoding fails, so the file is still closed and the buffer wiped.
            super.close()
            buffer.fill(0)
        }
    }

    override fun getChannel(): FileChannel = throw UnsupportedOperationException("Not implemented.. please do so in ${EncryptingFileOutputStream::class.simpleName} if needed")

}
