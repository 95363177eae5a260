// Stand-in for a device's bitmap scaling, which the test host lacks: Robolectric's legacy graphics
// (the tests' mode; its native graphics have no Linux Arm build) keep no pixels of a bitmap made
// through a matrix (Bitmap.createBitmap(src, x, y, width, height, matrix, filter)), so a scaled
// photo comes out black. As a shadow of Bitmap over the legacy one, it takes each pixel of the new
// bitmap from the source pixel the matrix maps onto it (the nearest one), as a device does unfiltered;
// everything else stays the legacy shadow's. Used by the image search test (its @Config shadows).
package server;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyBitmap;

@Implements(Bitmap.class)
public class ScaledBitmapStandIn extends ShadowLegacyBitmap {

    @Implementation
    protected static Bitmap createBitmap(Bitmap src, int x, int y, int width, int height, Matrix matrix, boolean filter) {
        if (matrix == null || matrix.isIdentity()) {
            return ShadowLegacyBitmap.createBitmap(src, x, y, width, height, matrix, filter);
        }
        RectF bounds = new RectF(0, 0, width, height);
        matrix.mapRect(bounds);
        int w = Math.round(bounds.width());
        int h = Math.round(bounds.height());
        Matrix back = new Matrix();
        matrix.invert(back);
        int[] from = new int[width * height];
        src.getPixels(from, 0, width, x, y, width, height);
        int[] to = new int[w * h];
        float[] point = new float[2];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                point[0] = bounds.left + col + 0.5f;
                point[1] = bounds.top + row + 0.5f;
                back.mapPoints(point);
                int sx = (int) point[0];
                int sy = (int) point[1];
                if (sx >= 0 && sx < width && sy >= 0 && sy < height) {
                    to[row * w + col] = from[sy * width + sx];
                }
            }
        }
        return Bitmap.createBitmap(to, w, h, src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888);
    }
}
