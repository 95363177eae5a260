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
import timber.log.Timber

/**
 * Image loader
 */
class EncryptedImageFetcher(client: e.a, url: GlideUrl) : r.a(client, url) {

    private var callback: DataFetcher.a<in InputStream>? = null

    @Throws(IOException::class)
    override fun e(call: Call, response: Response) {
        val source = response.j()

        // Failed responses and responses without a body go to the superclass untouched.
        if (!response.A() || source == null) {
            super.e(call, response)
            return
        }

        source.r().run {
            // Buffers the entire body so the check below can see its leading bytes.
            request(Long.MAX_VALUE)

            // Peek at the body through a copy of the buffer so the stream stays readable
            val content = t().clone().run {
                val result = E0()
                close()
                result
            }

            // On a match only the callback hears of it; the superclass never gets the response, so
            // no stream is delivered.
            if (content.isEncrypted()) {
                Timber.d("Image is Encrypted -> URL: ${response.I().j()}")
                callback?.c(GlideException("Image is encrypted", EncryptedAttachmentException()))
                return
            }
        }

        super.e(call, response)
    }

    override fun f(priority: Priority, callback: DataFetcher.a<in InputStream>) {
        super.f(priority, callback)
        // Kept so e can report the encrypted case; cleared in b.
        this.callback = callback
    }

    override fun b() {
        super.b()
        callback = null
    }

    /**
     * Compares only the leading bytes; a body shorter than the marker never matches.
     */
    private fun ByteArray.isEncrypted(): Boolean = take(encryptionMagic.size) == encryptionMagic

    companion object {
        private val encryptionMagic = listOf(0xEF.toByte(), 0xB7.toByte(), 0x90.toByte(), 0xEF.toByte(), 0xB7.toByte(), 0x91.toByte())
    }
}
