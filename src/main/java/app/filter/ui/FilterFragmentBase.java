/*
 * Shared base for filter panels. It relays filter changes to a parent BaseFilterableListFragment
 * and reports selections to the activity when the activity implements FilterActionListener.
 * onAttach resolves the parent, and each relay method does nothing on the parent side while it is
 * null.
 */
package app.filter.ui;

import android.content.Context;

import app.base.BaseFragment;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;

public abstract class FilterFragmentBase extends BaseFragment {
  private BaseFilterableListFragment listFragment;
  private CellFilter selectedFilter;

  /**
   * Returns null when the activity is not a listener, or when the fragment is detached and
   * getActivity() is null.
   */
  private FilterActionListener getFilterListener() {
    return getActivity() instanceof FilterActionListener
        ? (FilterActionListener) getActivity()
        : null;
  }

  public void refresh() {
    if (listFragment != null) {
      listFragment.updateFilterLock();
    }
  }

  public void setFilter(CellFilter filter) {
    selectedFilter = filter;
    if (listFragment != null) {
      listFragment.onCellFilterChanged(filter);
    }
  }

  public void setFilterMode(FilterMode filterMode) {
    if (listFragment != null) {
      listFragment.setFilterMode(filterMode);
    }
  }

  public void resetFilters() {
    if (listFragment != null) {
      listFragment.closeDrawer();
    }
  }

  public void updateFilter(CellFilter filter) {
    selectedFilter = filter;
    if (listFragment != null) {
      listFragment.showFilterDetail(filter);
    }

    // The activity hears about the selection only for a non-null filter; selectedFilter is stored
    // either way.
    if (getFilterListener() != null && filter != null) {
      getFilterListener().onFilterSelected(filter);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The parent is looked up only in the else branch, so when the activity listens and a filter
    // was already selected, listFragment keeps its previous value.
    if (getFilterListener() != null && selectedFilter != null) {
      getFilterListener().onFilterSelected(selectedFilter);
    } else {
      if (getParentFragment() != null && getParentFragment() instanceof BaseFilterableListFragment) {
        listFragment = (BaseFilterableListFragment) getParentFragment();
      }
    }
  }
}
