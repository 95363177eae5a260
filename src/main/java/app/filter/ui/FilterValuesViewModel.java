/*
 * Backs the value list for one filter. It keeps a clone of the passed filter, narrows the filter's
 * values with a case-insensitive search, and applies checkbox changes to the selection. Each
 * change goes through updateResults, which rebuilds the visible items and the full selected list;
 * publishFilter then exposes the edited filter and updateAllSelected recomputes the select-all
 * state. Sorting filters allow one selected value at a time, and selecting every value of any
 * other filter collapses to no selection. setFilter must be called with a non-null filter before
 * any selection method, since those methods dereference filter.
 */
package app.filter.ui;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.ArrayList;
import java.util.List;

import app.livedata.BooleanState;

public class FilterValuesViewModel extends ViewModel
    implements FilterValueAdapter.FilterValueListener {
  public final BooleanState listEmpty = new BooleanState();
  private final MutableLiveData<Boolean> allSelected = new MutableLiveData<>(false);
  private final MutableLiveData<Boolean> selectionChanged = new MutableLiveData<>(false);
  private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
  private final MutableLiveData<Results> results = new MutableLiveData<>();
  private final MutableLiveData<CellFilter> filterData = new MutableLiveData<>();
  private final BooleanState searchEmpty = new BooleanState(true);
  private CellFilter filter;
  private boolean sortingMode;
  private String valueKey;
  private String searchText;

  public FilterValuesViewModel() {}

  /**
   * A null filter yields an empty result and sets listEmpty to true. Selected items are never
   * narrowed by the search: searching "an" over Banana and Cherry shows only Banana, while a
   * selected Cherry stays in selected.
   */
  private void updateResults() {
    List<Pair> items = new ArrayList<>();
    List<Pair> selectedItems = new ArrayList<>();

    if (filter != null) {
      if (TextUtils.isEmpty(searchText)) {
        searchEmpty.setValue(true);
        if (filter instanceof ItemSorting) {
          ItemSorting sortingFilter = (ItemSorting) filter;
          items.addAll(sortingFilter.getSortingAllValues());
        } else {
          items.addAll(filter.getAllValues());
        }
        selectedItems.addAll(filter.getSelectedValues());
      } else {
        // Here searchEmpty reflects whether valueKey contains the search text, not whether any
        // item matched.
        searchEmpty.setValue(matches(valueKey, searchText));
        if (filter instanceof ItemSorting) {
          ItemSorting sortingFilter = (ItemSorting) filter;
          for (Pair pair : sortingFilter.getSortingAllValues()) {
            if (matches(pair.getFirst(), searchText)) {
              items.add(pair);
            }
          }
        } else {
          for (Pair pair : filter.getAllValues()) {
            if (matches(pair.getFirst(), searchText)) {
              items.add(pair);
            }
          }
        }
        selectedItems.addAll(filter.getSelectedValues());
      }
    }

    listEmpty.postValue(items.isEmpty());
    results.setValue(new Results(items, selectedItems));
  }

  /**
   * Returns the first selected pair whose second part is null or empty, or null when there is
   * none.
   */
  private Pair findUnlabeledPair() {
    Pair unlabeledPair = null;
    for (Pair pair : filter.getSelectedValues()) {
      if (TextUtils.isEmpty(pair.getSecond())) {
        unlabeledPair = pair;
        break;
      }
    }
    return unlabeledPair;
  }

  private boolean matches(String value, String searchText) {
    // A null value never matches. searchText must be non-null, which updateResults ensures by
    // calling this only for non-empty text.
    return value != null && value.toLowerCase().contains(searchText.toLowerCase());
  }

  /**
   * Unchecking is ignored, so a sorting filter keeps its current value until another one is
   * checked; selectionChanged stays true once set.
   */
  private void applySortingSelection(boolean isChecked, Pair item) {
    if (isChecked) {
      filter.clearSelection();
      ((ItemSorting) filter).selectSortingValue(item);
      selectionChanged.setValue(true);
    }
  }

  private void publishFilter() {
    filterData.setValue(filter);
  }

  private void updateAllSelected() {
    // Compares sizes only; a null filter counts as not all selected.
    final boolean selected =
        filter != null && filter.getAllValues().size() == filter.getSelectedValues().size();
    allSelected.setValue(selected);
  }

  @Override
  public void onSelectionChanged(String key, Pair item, boolean isChecked, boolean isLastItem) {
    // For a null or labeled item, any unlabeled selected value is dropped first, whether the box
    // was checked or not; an unlabeled item that is checked as the last item resets the selection.
    if (item == null || !TextUtils.isEmpty(item.getSecond())) {
      final Pair unlabeledPair = findUnlabeledPair();
      if (unlabeledPair != null) {
        filter.unselectValue(unlabeledPair);
      }
    } else {
      if (isLastItem && isChecked) {
        resetSelection();
      }
    }

    // The "All" row arrives with a null item. These paths refresh the results through selectAll or
    // resetSelection but leave allSelected unchanged.
    if (item == null && "All".equals(key)) {
      if (isLastItem) {
        resetSelection();
      } else {
        if (isChecked) {
          selectAll();
        } else {
          resetSelection();
        }
      }
    } else {
      if (filter instanceof ItemSorting) {
        if (item == null) {
          resetSelection();
        } else {
          applySortingSelection(isChecked, item);
        }
      } else {
        if (isChecked) {
          filter.selectValue(item);
        } else {
          filter.unselectValue(item);
        }
        int allValuesCount = filter.getAllValues().size();
        int selectedValuesCount = filter.getSelectedValues().size();
        // Selecting values until all of them are picked clears the selection: with 3 values and 2
        // selected, checking the third with isLastItem gives 3 == 3 and an empty selection.
        if (isLastItem && allValuesCount == selectedValuesCount) {
          filter.clearSelection();
        }
      }

      updateResults();
      publishFilter();
      updateAllSelected();
    }
  }

  public CellFilter getFilter() {
    return filter;
  }

  public LiveData<CellFilter> getFilterData() {
    return filterData;
  }

  public LiveData<Results> getResults() {
    return results;
  }

  public LiveData<Boolean> getSearchEmpty() {
    return searchEmpty;
  }

  public LiveData<Boolean> getSelectionChanged() {
    return selectionChanged;
  }

  public void setFilter(CellFilter filter) {
    if (filter != null) {
      // A null argument keeps the previous filter, yet sortingMode then becomes false because it
      // tests the parameter.
      this.filter = filter.clone();
    }
    sortingMode = filter instanceof ItemSorting;
    updateResults();
    updateAllSelected();
  }

  public boolean isSortingMode() {
    return sortingMode;
  }

  public void clearSelectionAndRefresh() {
    filter.clearSelection();
    updateResults();
    publishFilter();
    updateAllSelected();
  }

  public void selectAll() {
    filter.setSelectionList(filter.getAllValues());
    updateResults();
    publishFilter();
  }

  public void setValueKey(String valueKey) {
    this.valueKey = valueKey;
  }

  public void setSearchText(String searchText) {
    // Unchanged text, including null compared with null, skips the rebuild.
    if (!TextUtils.equals(this.searchText, searchText)) {
      this.searchText = searchText;
      updateResults();
    }
  }

  public void resetSelection() {
    filter.clearSelection();
    updateResults();
    publishFilter();
  }

  public static class Results {
    /**
     * Copies both lists, so the caller's temporary lists can change without affecting a published
     * result.
     */
    final List<Pair> items = new ArrayList<>();
    final List<Pair> selected = new ArrayList<>();

    public Results(List<Pair> items, List<Pair> selected) {
      this.items.addAll(items);
      this.selected.addAll(selected);
    }
  }
}
