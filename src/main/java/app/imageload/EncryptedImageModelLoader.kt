package app.imageload

import okhttp3.Call
import java.io.InputStream
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/**
 * Model loader used for fetching images
 */
class EncryptedImageModelLoader(private val client: e.a) : ModelLoader<GlideUrl, InputStream> {

    /**
     * Accepts every model, so all URLs routed to this loader are fetched through
     * EncryptedImageFetcher.
     */
    override fun b(model: GlideUrl): Boolean = true

    override fun a(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.a<InputStream> =
            ModelLoader.a(
                    model,
                    EncryptedImageFetcher(
                            client,
                            model
                    )
            )

    /**
     * Every loader built here shares the one client; a() has nothing to release.
     */
    class Factory(private val client: e.a) : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun a() {
        }

        override fun c(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = EncryptedImageModelLoader(client)

        companion object
    }
}
