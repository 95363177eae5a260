/*
 * Registers each bitmap with the SDK map controller under its paired name, then returns
 * Result.successUnit().
 */
package app.indoormap

import android.graphics.Bitmap
import app.quadatec.MapState
import app.coroutines.successUnit

/**
 * Adds each image to the map under its name
 */
private class AddImagesCoroutine(
    private val delegate: IndoorMapControllerDelegate,
    private val images: Array<Pair<Bitmap, String>>
) {
    suspend operator fun invoke(state: MapState.Campus): Result<Unit> {
        // Calls run in array order; an empty array makes none.
        images.forEach { (bitmap, name) ->
            delegate.sdkMapController.addImage(bitmap, name)
        }
        return Result.successUnit()
    }
}
