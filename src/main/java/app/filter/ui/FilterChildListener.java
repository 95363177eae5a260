/*
 * Contract that lets FilterFragment pass a chosen filter to its child list and ask that child to
 * refresh.
 */
package app.filter.ui;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

public interface FilterChildListener {
  void onFilterChosen(CellFilter filter);

  void refresh();
}
