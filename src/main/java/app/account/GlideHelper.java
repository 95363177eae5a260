package app.account;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;

/**
 * Entry points that return the app's request manager type instead of the plain one.
 */
public final class GlideHelper {

    /**
     * Retrieves an {@link AppGlideRequestManager} from the given {@link Context}.
     *
     * @param context Any {@link Context}.
     * @return the request manager for the given {@link Context}.
     */
    @NonNull
    public static AppGlideRequestManager with(@NonNull Context context) {
        // This cast throws ClassCastException unless Glide is configured to create
        // AppGlideRequestManager instances.
        return (AppGlideRequestManager) Glide.with(context);
    }

    /**
     * Retrieves an {@link AppGlideRequestManager} from the given {@link View}.
     *
     * @param view Any {@link View}.
     * @return the request manager for the given {@link View}.
     */
    @NonNull
    public static AppGlideRequestManager with(@NonNull View view) {
        return (AppGlideRequestManager) Glide.with(view);
    }
}
