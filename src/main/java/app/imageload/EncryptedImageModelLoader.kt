/*
 * Plugs EncryptedImageFetcher into Glide for GlideUrl models: the Factory builds loaders that
 * share one Call.Factory, and each load gets a new fetcher for its URL.
 */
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
class EncryptedImageModelLoader(private val client: Call.Factory) : ModelLoader<GlideUrl, InputStream> {

    /**
     * Accepts every GlideUrl, so this loader never passes on a URL to another loader.
     */
    override fun handles(model: GlideUrl): Boolean = true

    /**
     * The URL itself serves as the cache key, and width, height and options are not used.
     */
    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> =
            ModelLoader.LoadData(
                    model,
                    EncryptedImageFetcher(
                            client,
                            model
                    )
            )

    /**
     * Every loader built here shares the one client; teardown() has nothing to release.
     */
    class Factory(private val client: Call.Factory) : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun teardown() {
        }

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> = EncryptedImageModelLoader(client)

        companion object
    }
}
