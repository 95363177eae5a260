/*
 * Loads drawable resources for resource-backed map icons and returns either the drawable or a
 * bitmap rendered from it, each paired with the icon's label. Both public loaders go through
 * loadDrawableResource, which turns a null lookup into a failed Result, so callers get a Result
 * rather than an exception.
 */
package app.map2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

class DrawableAssetLoader(
    private val context: Context
) : ImageProvider {

    override fun loadBitmap(asset: MapIcon.ResourceIcon): Result<Pair<Bitmap, String>> =
        loadBitmapResource(asset.bitmap).mapCatching {
            it to asset.label
        }

    override fun loadDrawable(asset: MapIcon.ResourceIcon): Result<Pair<Drawable, String>> =
        loadDrawableResource(asset.bitmap).mapCatching {
            it to asset.label
        }
    
    private fun loadDrawableResource(@DrawableRes drawableRes: Int): Result<Drawable> =
        AppCompatResources.getDrawable(context, drawableRes)?.let {
            Result.success(it)
        } ?: run {
            Result.failure(IllegalStateException("Could not retrieve drawable for res: $drawableRes"))
        }

    private fun loadBitmapResource(@DrawableRes drawableRes: Int): Result<Bitmap> =
        loadDrawableResource(drawableRes).mapCatching {
            // mapCatching turns any exception thrown by toBitmap into a failed Result instead of
            // letting it escape.
            it.toBitmap()
        }
}
