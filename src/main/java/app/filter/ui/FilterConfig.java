package app.filter.ui;

/**
 * Switches of the list filters.
 */
public final class FilterConfig {

    private FilterConfig() {
    }

    /**
     * Parameters a list is opened with also filter it; nothing in the app turns that off.
     */
    public static boolean isParamFilteringDisabled() {
        return false;
    }
}
