/*
 * Turns a base64 image string, with or without a PNG or JPEG data-URL prefix, into a Bitmap.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

class Base64ImageDecoder : BitmapLoader {

    override fun loadBitmap(imageString: String): Bitmap {
        val decodedString = imageString
            .replace("data:image/png;base64,", "")
            .replace("data:image/jpeg;base64,", "")
        // Any other prefix is left in place and passed to Base64.decode, which throws
        // IllegalArgumentException on malformed input.
        val decodedBytes = Base64.decode(decodedString, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    companion object
}
