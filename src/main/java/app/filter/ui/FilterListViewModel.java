/*
 * Holds the set of filters shown by the filter list screen, keyed by id, plus an observable item
 * count and enabled flags for sorting, select-all and clear. initialize and loadFilters replace
 * the whole set and update the count and sort flag. getSortedFilters hands out freshly sorted
 * lists of the current set.
 */
package app.filter.ui;

import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.livedata.BooleanState;
import app.livedata.SelectedIndex;

public class FilterListViewModel extends ViewModel {
  private final Map<String, CellFilter> filtersById = new HashMap<>();
  private final SelectedIndex countData = new SelectedIndex();
  /**
   * Starts enabled; initialize overwrites it with the show-count flag.
   */
  private final BooleanState sortEnabledData = new BooleanState(true);
  private final BooleanState selectAllEnabledData = new BooleanState(false);
  private final BooleanState clearEnabledData = new BooleanState(false);
  private FilterMode filterMode = FilterMode.getDefault();

  /**
   * Sorts by ascending ordinal: ordinals 2 and 5 give -3, so the first filter sorts ahead.
   */
  private static int compareByOrdinal(CellFilter filter1, CellFilter filter2) {
    return filter1.getOrdinal() - filter2.getOrdinal();
  }

  /**
   * Uses case-sensitive natural String order, so uppercase titles sort before lowercase ones.
   */
  private static int compareByTitle(CellFilter filter1, CellFilter filter2) {
    return filter1.getTitle().compareTo(filter2.getTitle());
  }

  /**
   * Later filters with the same id replace earlier ones. The map is cleared first, so repeated
   * calls drop entries from earlier lists. The empty key is reserved for the merged sorting
   * filter, which is added only if it has at least one value.
   */
  private void indexFilters(List<? extends CellFilter> filters) {
    filtersById.clear();
    // All sorting filters are merged into a single one stored under the empty key
    ItemSorting sortingFilter = new ItemSorting();
    for (CellFilter cellFilter : filters) {
      if (cellFilter instanceof ItemSorting) {
        ItemSorting sortingFromList = (ItemSorting) cellFilter;
        sortingFilter.addSortingValue(sortingFromList.getSortingAllValues());
      } else {
        filtersById.put(cellFilter.getId(), cellFilter);
      }
    }

    if (!sortingFilter.getSortingAllValues().isEmpty()) {
      filtersById.put("", sortingFilter);
    }
  }

  private void setCount(int count) {
    countData.setValue(count);
  }

  private void setSortEnabled(boolean sortEnabled) {
    sortEnabledData.setValue(sortEnabled);
  }

  /**
   * HashMap iteration order is unspecified, so the sort alone decides the order, and each call
   * returns a new list the caller may change.
   */
  public List<CellFilter> getSortedFilters(boolean sortedByOrdinal) {
    List<CellFilter> list = new ArrayList<>(filtersById.values());
    if (sortedByOrdinal) {
      list.sort((o1, o2) -> compareByOrdinal(o1, o2));
    } else {
      list.sort((o1, o2) -> compareByTitle(o1, o2));
    }

    return list;
  }

  public FilterMode getFilterMode() {
    return filterMode;
  }

  public BooleanState getSelectAllEnabledData() {
    return selectAllEnabledData;
  }

  public BooleanState getClearEnabledData() {
    return clearEnabledData;
  }

  public SelectedIndex getCountData() {
    return countData;
  }

  public BooleanState getSortEnabledData() {
    return sortEnabledData;
  }

  public void initialize(
      List<? extends CellFilter> filters, FilterMode filterMode, int count, boolean showCount) {
    this.filterMode = filterMode;
    // Count and sort flag are updated even when filters is null.
    setCount(count);
    setSortEnabled(showCount);
    // A null list leaves the previous filters in place instead of clearing them.
    if (filters == null) {
      return;
    }
    indexFilters(filters);
  }

  public void setSelectAllEnabled(boolean enabled) {
    selectAllEnabledData.postValue(enabled);
  }

  public void setClearEnabled(boolean enabled) {
    clearEnabledData.postValue(enabled);
  }

  /**
   * Package-private alias used by FilterFragment.updateFilters; it behaves exactly like
   * initialize.
   */
  void loadFilters(List<CellFilter> filters, FilterMode filterMode, int count, boolean showCount) {
    initialize(filters, filterMode, count, showCount);
  }
}
