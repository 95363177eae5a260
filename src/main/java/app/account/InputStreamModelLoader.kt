/*
 * Lets Glide load an InputStream model directly, handing the stream to an AttachmentStorage
 * fetcher.
 */
package app.account

import java.io.InputStream
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

/**
 * A model loader responsible for loading input streams.
 *
 * @see  ModelLoader
 */
class InputStreamModelLoader : ModelLoader<InputStream, InputStream> {
    override fun buildLoadData(model: InputStream, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
        // ObjectKey compares the stream object itself, so each stream instance gets its own cache
        // key.
        return ModelLoader.LoadData(ObjectKey(model), AttachmentStorage(model))
    }

    override fun handles(model: InputStream): Boolean {
        return true
    }
}
