package app.account

import java.io.InputStream
import load.Options
import model.ModelLoader
import signature.ObjectKey

/**
 * A model loader responsible for loading input streams.
 *
 * @see  ModelLoader
 */
class InputStreamModelLoader : ModelLoader<InputStream, InputStream> {
    override fun buildLoadData(model: InputStream, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
        // The cache key is the stream object itself, so two distinct streams never share a cache
        // entry.
        return ModelLoader.LoadData(ObjectKey(model), AttachmentStorage(model))
    }

    /**
     * Accepts every InputStream model.
     */
    override fun handles(model: InputStream): Boolean {
        return true
    }
}
