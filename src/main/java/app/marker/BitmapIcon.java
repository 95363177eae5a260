/*
 * Deprecated holder of an optional label and bitmap that can report a density scale and the raw
 * pixel bytes.
 */
package app.marker;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;

@Deprecated
public class BitmapIcon {
    private String label;
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        // Non-ARGB_8888 bitmaps are replaced by an immutable ARGB_8888 copy stored back in the
        // field, so later getScale and toBytes calls see the copy too.
        if (bitmap != null && bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        return bitmap;
    }

    public String getLabel() {
        return label;
    }

    public float getScale() {
        if (bitmap == null) {
            throw new IllegalStateException("Required to set a Icon before calling getScale");
        }

        // DENSITY_NONE falls back to 160, giving scale 1.0; a bitmap with density 480 gives 3.0.
        float density = bitmap.getDensity();
        if (density == Bitmap.DENSITY_NONE) {
            density = DisplayMetrics.DENSITY_DEFAULT;
        }
        return density / 160.0f;
    }

    public byte[] toBytes() {
        if (bitmap == null) {
            throw new IllegalStateException("Required to set a Icon before calling toBytes");
        }
        // Sized as row bytes times height, e.g. 400 row bytes and 50 rows give 20000 bytes; the
        // array holds pixels only, without width, height or config.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BitmapIcon that = (BitmapIcon) o;

        if (bitmap != null ? !bitmap.equals(that.bitmap) : that.bitmap != null) return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null label leaves the bitmap hash unchanged instead of mixing in a zero.
        int result = bitmap != null ? bitmap.hashCode() : 0;
        if (label != null) {
            result = 31 * result + label.hashCode();
        }
        return result;
    }
}
