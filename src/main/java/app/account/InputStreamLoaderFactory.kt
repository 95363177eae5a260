package app.account

import java.io.InputStream
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

/**
 * A factory class responsible for creating [InputStreamModelLoader] instances for loading [InputStream] resources.
 *
 * @see ModelLoaderFactory for more information about how factories work.
 */
class InputStreamLoaderFactory : ModelLoaderFactory<InputStream, InputStream> {
    /**
     * Returns a new, stateless loader on each call, so teardown has nothing to release.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): InputStreamModelLoader {
        return InputStreamModelLoader()
    }

    override fun teardown() {
        // no-op
    }
}
