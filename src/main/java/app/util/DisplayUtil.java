package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Defines different methods to convert dpi  to pixels and vice versa
 *
 */

public final class DisplayUtil {

    /**
     * 160 dpi is the baseline density, so a value of 10 at 320 dpi gives 20.
     */
    public static float scaleByDensity(float value, Context context) {
        return value * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }

    /**
     * Convert Device Independent Pixels to pixels
     */
    public static int dpToPx(Float value, Resources resources) {
        // The cast truncates, so 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
    }

    /**
     * Convert a dimension resource (in pixels) to Device Independent Pixels
     */
    public static float pxToDp(int px, Resources resources) {
        // The int is a dimension resource id, not a pixel count; getDimension resolves it to
        // pixels before dividing by density.
        return resources.getDimension(px) / resources.getDisplayMetrics().density;
    }

    /**
     * Convert Pixels to Scale Independent Pixels
     */
    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int spToPx(Float value, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.getDisplayMetrics());
    }

}
