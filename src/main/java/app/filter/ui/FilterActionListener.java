/*
 * Callbacks a hosting component implements to hear about filter UI events: selecting, editing,
 * applying, clearing or toggling a CellFilter, choosing a category, select-all, reset and cancel.
 * FilterFragmentBase calls onFilterSelected on its activity when the activity implements this
 * interface.
 */
package app.filter.ui;

import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

public interface FilterActionListener {
  void onFilterSelected(CellFilter filter);

  void onFilterValueChanged(CellFilter filter, boolean isValueAdded);

  void onFilterCleared(CellFilter filter);

  void onCategorySelected(Category filter);

  void onFiltersReset();

  void onCancelClicked();

  void onFilterEdited(CellFilter filter);

  void onFilterApplied(CellFilter filter);

  void onSelectAllChanged(boolean selected);

  void onFilterToggled(CellFilter filter, boolean included);
}
