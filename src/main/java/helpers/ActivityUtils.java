package helpers;

import android.app.Activity;
import android.content.Context;

import com.zennetec.mobilesky.utils.ContextUtils;

/**
 * Finds the activity behind a view's context.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The activity the context belongs to, unwrapping context wrappers; null when there is none.
     */
    public static Activity getActivity(Context context) {
        return ContextUtils.findActivity(context);
    }
}
