/*
 * Reports a successful response whose body starts with a fixed byte marker as a failed Glide load
 * instead of decoding it. loadData keeps the callback, onResponse checks a copy of the buffered
 * body and either fails through that callback or defers to the parent, and cleanup drops the
 * callback.
 */
package app.imageload

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.GlideException
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException
import okhttp3.Call
import okhttp3.Response
import com.bumptech.glide.load.model.GlideUrl
import java.io.IOException
import java.io.InputStream
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import timber.log.Timber

/**
 * Image loader
 */
class EncryptedImageFetcher(client: Call.Factory, url: GlideUrl) : OkHttpStreamFetcher(client, url) {

    private var callback: DataFetcher.DataCallback<in InputStream>? = null

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val source = response.body

        if (!response.isSuccessful || source == null) {
            super.onResponse(call, response)
            return
        }

        source.source().run {
            // Loads the whole body into the source's buffer so the copy below sees every byte.
            request(Long.MAX_VALUE)

            // Peek at the body through a copy of the buffer so the stream stays readable
            val content = buffer.clone().run {
                val result = readByteArray()
                close()
                result
            }

            if (content.isEncrypted()) {
                Timber.d("Image is Encrypted -> URL: ${response.request.url}")
                // The response is not handed to super.onResponse on this path, so it is closed
                // here.
                response.close()
                callback?.onLoadFailed(GlideException("Image is encrypted", EncryptedAttachmentException()))
                return
            }
        }

        // Only the clone was consumed, so the parent still reads the body from its first byte.
        super.onResponse(call, response)
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        // Kept so onResponse can report the encrypted case; cleared in cleanup.
        this.callback = callback
        super.loadData(priority, callback)
    }

    override fun cleanup() {
        super.cleanup()
        callback = null
    }

    /**
     * A body shorter than the marker, including an empty one, yields a shorter list and so is
     * never treated as encrypted.
     */
    private fun ByteArray.isEncrypted(): Boolean = take(encryptionMagic.size) == encryptionMagic

    companion object {
        private val encryptionMagic = listOf(0xEF.toByte(), 0xB7.toByte(), 0x90.toByte(), 0xEF.toByte(), 0xB7.toByte(), 0x91.toByte())
    }
}
