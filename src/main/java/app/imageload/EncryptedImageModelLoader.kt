package app.imageload

import er.e
import java.io.InputStream
import s.h_2
import y.g_2
import y.n_2
import y.o_2
import y.r_2

/**
 * Model loader used for fetching images
 */
class EncryptedImageModelLoader(private val client: e.a) : n_2<g_2, InputStream> {

    /**
     * Accepts every model, so all URLs routed to this loader are fetched through
     * EncryptedImageFetcher.
     */
    override fun b(model: g_2): Boolean = true

    override fun a(model: g_2, width: Int, height: Int, options: h_2): n_2.a<InputStream> =
            n_2.a(
                    model,
                    EncryptedImageFetcher(
                            client,
                            model
                    )
            )

    /**
     * Every loader built here shares the one client; a() has nothing to release.
     */
    class Factory(private val client: e.a) : o_2<g_2, InputStream> {
        override fun a() {
        }

        override fun c(multiFactory: r_2): n_2<g_2, InputStream> = EncryptedImageModelLoader(client)

        companion object
    }
}
