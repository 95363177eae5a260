package app.filter.ui;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

/**
 * Filter checks for the Java screens.
 */
public final class FilterUtils {
    private FilterUtils() {
    }

    /**
     * True when the filter has nothing selected or entered, so it does not narrow the list.
     */
    public static boolean isUnfiltered(CellFilter filter) {
        return FilterValidatorKtKt.isCellFilterEmpty(filter);
    }
}
