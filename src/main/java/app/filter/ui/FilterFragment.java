/*
 * Hosts the filter screen. It reads filters, mode, item count and a show-count flag from its
 * arguments, loads them into a FilterListViewModel, and shows one of two child fragments in
 * list_container. With exactly one filter in the arguments it shows that filter's values directly;
 * otherwise it shows the full filter list. Whichever child is shown becomes childListener, which
 * receives chosen filters and refresh calls. setupViewModel must run before showContent, and
 * updateFilters rewrites the arguments as well as reloading the view model so that later reads
 * agree.
 */
package app.filter.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.filter.ui.FragmentFilterBinding;
import app.theme.ThemeColors2;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterListFragment;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends FilterFragmentBase {
  public static final String TAG = FilterFragment.class.getSimpleName();
  private FragmentFilterBinding binding;
  private FilterListViewModel filterListViewModel;
  /**
   * Must be injected before onCreate, because setupViewModel builds the view model through it.
   */
  ViewModelProvider.Factory viewModelFactory;
  ThemeColors2 tracker;
  private FilterChildListener childListener;

  private void onRefreshClicked(View view) {
    refresh();
  }

  /**
   * Stores the mode as its ordinal so getFilterMode can rebuild it by index; for example, the
   * enum's third constant is stored as 2.
   */
  public static FilterFragment newInstance(
      ArrayList<CellFilter> filters, FilterMode filterMode, int itemCount, boolean showCount) {
    FilterFragment fragment = new FilterFragment();
    Bundle args = new Bundle();
    args.putParcelableArrayList("filters", filters);
    args.putInt("filterMode", filterMode.ordinal());
    args.putInt("itemsCount", itemCount);
    args.putBoolean("showItemsCount", showCount);
    fragment.setArguments(args);
    return fragment;
  }

  private void showItemsCount(int value) {
    String itemsCountText =
        getResources().getQuantityString(R.plurals.filters_items_count, value, value);
    binding.itemsCount.setText(itemsCountText);
  }

  /**
   * Falls back to ordinal 0, the first FilterMode constant, when no mode was stored;
   * getArguments() must not be null here.
   */
  private FilterMode getFilterMode() {
    return FilterMode.values()[getArguments().getInt("filterMode", 0)];
  }

  private ArrayList<CellFilter> getFilterList() {
    return getArguments().getParcelableArrayList("filters");
  }

  /**
   * Returns 0 when the arguments or the key are missing.
   */
  private int getItemsCount() {
    int itemsCount = 0;
    if (getArguments() != null && getArguments().containsKey("itemsCount")) {
      itemsCount = getArguments().getInt("itemsCount");
    }
    return itemsCount;
  }

  /**
   * Defaults to true when the flag was never stored.
   */
  private boolean shouldShowItemsCount() {
    boolean shouldShow = true;
    if (getArguments() != null && getArguments().containsKey("showItemsCount")) {
      shouldShow = getArguments().getBoolean("showItemsCount", true);
    }
    return shouldShow;
  }

  /**
   * The single-filter test counts the raw argument list, while the filter shown is the first entry
   * of the view model's title-sorted list.
   */
  private void showContent() {
    if (hasSingleFilter()) {
      showFilterValues(filterListViewModel.getSortedFilters(false).get(0));
    } else {
      showFilterList();
    }
  }

  private void showFilterList() {
    // Reuses a child already registered under this tag, so a repeated call updates it instead of
    // stacking a new one.
    FilterListFragment fragment =
        (FilterListFragment) getChildFragmentManager().findFragmentByTag("filter_list");

    ArrayList<CellFilter> filters =
        new ArrayList<>(filterListViewModel.getSortedFilters(false));
    FilterMode filterMode = filterListViewModel.getFilterMode();

    if (fragment == null) {
      fragment = FilterListFragment.newInstance(filters, new ArrayList<>(), filterMode);
    } else {
      fragment.updateFilters(filters, new ArrayList<>(), filterMode);
    }

    // Only a child that is not yet added is committed; commitAllowingStateLoss lets the
    // transaction run even after the host's state has been saved.
    if (!fragment.isAdded()) {
      getChildFragmentManager()
          .beginTransaction()
          .replace(R.id.list_container, fragment, "filter_list")
          .commitAllowingStateLoss();
    }
    // Later onFilterChosen and refresh calls go to this child until showFilterValues replaces it.
    childListener = fragment;
  }

  private void showFilterValues(CellFilter singleFilter) {
    FilterValueListFragment fragment =
        (FilterValueListFragment)
            getChildFragmentManager().findFragmentByTag("filter_value_list");

    if (fragment == null) {
      fragment = FilterValueListFragment.newInstance(singleFilter);
    } else {
      fragment.setFilter(singleFilter);
    }

    if (!fragment.isAdded()) {
      getChildFragmentManager()
          .beginTransaction()
          .replace(R.id.list_container, fragment, "filter_value_list")
          .commitAllowingStateLoss();
    }
    childListener = fragment;
  }

  private void setupViewModel() {
    // The view model is scoped to this fragment, so it survives configuration changes, and
    // initialize runs again on each onCreate.
    filterListViewModel = new ViewModelProvider(this, viewModelFactory).get(FilterListViewModel.class);
    filterListViewModel.initialize(
        getFilterList(), getFilterMode(), getItemsCount(), shouldShowItemsCount());
    // The fragment is the lifecycle owner, so counts are delivered only once it has started, which
    // is after onCreateView has set binding.
    filterListViewModel.getCountData().observe(this, this::onItemsCountChanged);
  }

  /**
   * allMatch returns true for an empty list.
   */
  private Boolean areAllFiltersSupported(List<CellFilter> filters) {
    return filters.stream().allMatch(FilterFragment::isSupported);
  }

  private boolean hasSingleFilter() {
    return getFilterList() != null && getFilterList().size() == 1;
  }

  private void onItemsCountChanged(Integer value) {
    showItemsCount(value);
  }

  private static boolean isSupported(CellFilter filter) {
    return FilterUtils.isUnfiltered(filter);
  }

  private void onResetClicked(View view) {
    resetFilters();
  }

  public void updateFilters(
      ArrayList<CellFilter> filters,
      FilterMode filterMode,
      int itemsCount,
      boolean showItemsCount) {
    if (getArguments() != null) {
      // is_filtered becomes true as soon as any filter fails isSupported; for example, two filters
      // of which one fails give true.
      getArguments().putBoolean("is_filtered", !areAllFiltersSupported(filters));
      // Rewriting the arguments keeps hasSingleFilter and a recreated fragment in line with the
      // new list.
      getArguments().putParcelableArrayList("filters", filters);
      getArguments().putInt("filterMode", filterMode.ordinal());
    }
    // Requires onCreate to have run, since filterListViewModel is assigned there.
    filterListViewModel.loadFilters(filters, filterMode, itemsCount, showItemsCount);
    showContent();
  }

  public void onFilterChosen(CellFilter filter) {
    if (childListener != null) {
      childListener.onFilterChosen(filter);
    }
  }

  @Override
  public void refresh() {
    super.refresh();
    // childListener is set by showContent in onCreate, so this call expects onCreate to have run.
    childListener.refresh();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before showContent, which reads the view model's filters and mode.
    setupViewModel();
    showContent();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter, container, false);
    binding.setTracker(tracker);
    binding.setViewModel(filterListViewModel);
    binding.resetButton.setOnClickListener(v -> onResetClicked(v));
    binding.refreshButton.setOnClickListener(v -> onRefreshClicked(v));
    return binding.getRoot();
  }
}
