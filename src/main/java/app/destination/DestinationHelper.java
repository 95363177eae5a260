package app.destination;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

/**
 * Helpers for the title of a destination screen.
 */
public final class DestinationHelper {

    private DestinationHelper() {
    }

    /**
     * Hides the title view of a screen that shows no up arrow.
     */
    public static void hideView(View title) {
        title.setVisibility(View.GONE);
    }

    /**
     * Same as hideView, for a toolbar title.
     */
    public static void hideTitle(View title) {
        hideView(title);
    }

    /**
     * Marks the view that shows the screen's title as its accessibility heading.
     */
    public static void apply(TextView title) {
        ViewCompat.setAccessibilityHeading(title, true);
    }
}
