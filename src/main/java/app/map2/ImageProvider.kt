package app.map2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Loads a map icon's drawable resource, as a bitmap or as a drawable, paired with the icon's label.
 */
interface ImageProvider {

    fun loadBitmap(asset: MapIcon.ResourceIcon): Result<Pair<Bitmap, String>>

    fun loadDrawable(asset: MapIcon.ResourceIcon): Result<Pair<Drawable, String>>
}
