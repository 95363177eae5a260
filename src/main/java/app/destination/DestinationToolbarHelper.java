package app.destination;

import androidx.appcompat.widget.Toolbar;

/**
 * Helpers for the toolbar of a destination screen.
 */
public final class DestinationToolbarHelper {

    private DestinationToolbarHelper() {
    }

    /**
     * Takes the up arrow off a screen that shows none: no navigation icon and no description.
     */
    public static void resetToolbar(Toolbar toolbar) {
        toolbar.setNavigationIcon(null);
        toolbar.setNavigationContentDescription(null);
    }
}
