/*
 * Declares one call that returns a Bitmap for a given string key.
 */
package app.image;

import android.graphics.Bitmap;

public interface BitmapLoader {

    Bitmap loadBitmap(final String key);

}
