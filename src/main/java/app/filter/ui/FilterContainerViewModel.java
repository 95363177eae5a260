/*
 * Holds the filter a FilterValueContainerFragment shows; setFilter keeps the result of clone()
 * rather than the caller's reference, and null clears it.
 */
package app.filter.ui;

import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

public class FilterContainerViewModel extends ViewModel {
    private CellFilter filter;

    public void setFilter(CellFilter filter) {
        this.filter = filter != null
            ? filter.clone()
            : null;
    }
}
