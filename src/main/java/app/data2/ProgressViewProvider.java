package app.data2;

import android.content.Context;
import android.view.View;

/**
 * Supplies a custom view to display as a progress indicator.
 */
public interface ProgressViewProvider {

    /**
     * Returns the custom View that should be displayed as a progress indicator.
     *
     * @param context the current Context in which the custom view will be used
     * @return the custom View to be displayed as a progress indicator
     */
    View provideProgressView(Context context);

}
