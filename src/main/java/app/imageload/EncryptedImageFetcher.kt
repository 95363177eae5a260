package app.imageload

import com.bumptech.glide.h_2
import com.bumptech.glide.load.engine.GlideException
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException
import er.e
import er.e0_2
import y.g_2
import java.io.IOException
import java.io.InputStream

/**
 * Image loader
 */
class EncryptedImageFetcher(client: e.a, url: g_2) : r.a(client, url) {

    private var callback: com.bumptech.glide.load.data.d.a<in InputStream>? = null

    @Throws(IOException::class)
    override fun e(call: e, response: e0_2) {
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
                jw.a.a("Image is Encrypted -> URL: ${response.I().j()}")
                callback?.c(GlideException("Image is encrypted", EncryptedAttachmentException()))
                return
            }
        }

        super.e(call, response)
    }

    override fun f(priority: h_2, callback: com.bumptech.glide.load.data.d.a<in InputStream>) {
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
