/*
 * Shows a report's filters in one of two layouts and forwards the user's picks. On creation it
 * reads filters, categories and a filter-mode ordinal from its arguments, loads them into a
 * FilterViewModel and observes that view model's LiveData; the view then renders whatever the view
 * model publishes. When the injected category state reports isParisQuebecGroup and the host
 * activity implements FilterActionListener, it uses a FilterAdapter plus a horizontal category
 * strip and sends clicks to the activity. Otherwise it uses a plain row adapter and sends clicks
 * to the parent FilterFragmentBase. Dependencies must be injected before onCreate, because
 * setupViewModel uses viewModelFactory and categoryState there.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.data2.ReleaseFamily;
import app.data2.SdkManager;
import app.databinding.CellFilterBindingBase;
import app.databinding.FragmentFilterListBinding;
import app.debugdrawer2.PerformanceTraceDispatcher;
import errors.ErrorConsumer;
import app.filter.ui.CategoryAdapter;
import app.filter.ui.FilterAdapter;
import app.filter.ui.FilterActionListener;
import app.filter.ui.FilterChildListener;
import app.filter.ui.FilterFragment;
import app.filter.ui.FilterFragmentBase;
import app.pdf2.BindingListAdapter;
import app.theme.ThemeColors2;
import app.util.AccessibilityUtil;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FilterListFragment extends BaseFragment implements FilterChildListener {
    public static final String TAG = FilterFragment.class.getSimpleName();

    ViewModelProvider.Factory viewModelFactory;

    PerformanceTraceDispatcher navigator;

    ReleaseFamily categoryState;

    ThemeColors2 themeHelper;

    SdkManager pageSource;

    private CategoryAdapter categoryAdapter;
    /**
     * Row adapter for the plain layout. It is created only when category selection is off and is
     * kept across view recreations.
     */
    private BindingListAdapter<CellFilter, CellFilterBindingBase> filterAdapter;
    /**
     * Adapter for the category layout. It stays null in the plain layout, and onCreateView relies
     * on that when it passes itemAdapter != null to updateEmptyState.
     */
    private FilterAdapter itemAdapter;
    private FilterViewModel viewModel;
    private FragmentFilterListBinding binding;
    /**
     * The last date picker shown. It is checked so that a second tap does not open another picker
     * while one is still attached.
     */
    private MaterialDatePickerFragment datePickerFragment;
    /**
     * Parent fragment, set in onAttach only when the parent is a FilterFragmentBase. onRowClicked
     * and onFilterModeChanged need it to be set.
     */
    private FilterFragmentBase listener;
    /**
     * Pending 250 ms accessibility-focus timer from onFiltersChanged. Only the most recent one is
     * held, and it is disposed in onDestroy.
     */
    private Disposable refreshDisposable;

    private void updateCategories(List<Category> categoryList) {
        categoryAdapter.updateCategories(categoryList);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Observer for progressEvents. The view model posts true from clearSelections and false from
     * loadFilters, so only a clear refreshes the item adapter.
     */
    private void handleClearEvent(Boolean cleared) {
        if (cleared) {
            itemAdapter.refresh();
        }
    }

    /**
     * Observer of allFilters in the plain layout. The empty-state text follows the size of the
     * list as received, even when resolveFilters swaps in the view model's sorted list.
     */
    private void renderFilters(List<CellFilter> filtersList) {
        filterAdapter.setItems(resolveFilters(filtersList));
        binding.emptyStateText.setVisibility(filtersList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void setCategoryPanelVisible(Boolean hasCategories) {
        binding.categoryPanel.container.setVisibility(hasCategories ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the filter mode as its ordinal, which readFilterMode turns back into the enum. The
     * lists are wrapped in ArrayLists because that is the type putParcelableArrayList accepts.
     */
    public static FilterListFragment newInstance(List<? extends CellFilter> filters,
                                                 List<Category> categories,
                                                 FilterMode filterMode) {
        FilterListFragment fragment = new FilterListFragment();

        Bundle args = new Bundle();
        args.putParcelableArrayList("filters", new ArrayList<>(filters));
        args.putParcelableArrayList("categories", new ArrayList<>(categories));
        args.putInt("filterMode", filterMode.ordinal());
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns the view model's full sorted list when the first element has a non-empty id, and
     * otherwise returns the given list untouched. For example, an empty list, or one whose first
     * entry is null or has a null or empty id, comes back as is.
     */
    private List<CellFilter> resolveFilters(List<CellFilter> unsorted) {
        boolean sorted = unsorted.size() > 0 && unsorted.get(0) != null &&
                unsorted.get(0).getId() != null &&
                !unsorted.get(0).getId().equals("");
        return sorted ? viewModel.getSortedFilters(): unsorted;
    }

    /**
     * Called once from onCreateView, with hasItems true only in the category layout. In the
     * category layout the header and mode switch are hidden and the category panel is shown. In
     * the plain layout the header and mode switch are shown, and the panel shows only if
     * isParisQuebecGroup. setCategoryPanelVisible can later override the panel's visibility.
     */
    private void updateEmptyState(boolean hasItems) {
        binding.headerLayout.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        int visibility = hasItems ? View.GONE : View.VISIBLE;
        binding.filterModeView.setVisibility(visibility);

        visibility = hasItems || categoryState.isParisQuebecGroup() ?
                View.VISIBLE : View.GONE;
        binding.categoryPanel.container.setVisibility(visibility);
        // Only the category layout switches the empty text to the message about un-selecting a
        // category; the plain layout leaves the text unchanged.
        if (hasItems) {
            binding.emptyStateText.setText(R.string.no_shared_filters_un_select_a_category);
        }
    }

    /**
     * Chooses between the two layouts, and both conditions must hold. setupViewModel and
     * setupAdapters each call it separately, so the answer must not change between onCreate and
     * onCreateView. If it did, the observers and the adapters would disagree.
     */
    private boolean isCategorySelectionActive() {
        return categoryState.isParisQuebecGroup() && getFilterActionListener() != null;
    }

    private void onFilterModeChanged(FilterMode filterMode) {
        // Tells the parent first and then the view model, so both hold the mode picked in
        // filterModeView.
        listener.setFilterMode(filterMode);
        viewModel.setMode(filterMode);
    }

    private FilterActionListener getFilterActionListener() {
        return getActivity() instanceof FilterActionListener ?
                (FilterActionListener) getActivity() : null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the parent is anything other than a FilterFragmentBase, listener stays null.
        if (getParentFragment() != null &&
                getParentFragment() instanceof FilterFragmentBase) {
            listener = ((FilterFragmentBase) getParentFragment());
        }
    }

    /**
     * Falls back to ordinal 0 when there are no arguments or no stored mode. The stored int must
     * be a valid FilterMode ordinal, as newInstance and updateFilters write it.
     */
    private FilterMode readFilterMode() {
        int modeIndex = getArguments() != null ?
                getArguments().getInt("filterMode", 0) : 0;
        return FilterMode.values()[modeIndex];
    }
    /**
     * Never returns null: a missing bundle or key yields a new empty list, so callers can iterate
     * it and call size() without checks.
     */
    private List<CellFilter> getFiltersArgument() {
        Bundle bundle = getArguments();
        List<CellFilter> inputFilters =
                bundle != null ? bundle.getParcelableArrayList("filters") : null;
        inputFilters = inputFilters == null ? new ArrayList<>() : inputFilters;

        return inputFilters;
    }

    /**
     * Same null handling as getFiltersArgument, applied to the categories.
     */
    private List<Category> getCategoriesArgument() {
        Bundle bundle = getArguments();
        List<Category> inputCategories =
                bundle != null ? bundle.getParcelableArrayList("categories") : null;
        inputCategories = inputCategories == null ? new ArrayList<>() : inputCategories;

        return inputCategories;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is set up before any view exists. LiveData delivers only once the
        // fragment is started, which is after onCreateView has assigned binding, so the observers
        // can use binding.
        setupViewModel();
    }

    /**
     * Adapters are created only when null, so a view rebuilt for the same fragment reuses them
     * along with their state; only the RecyclerViews are rebound.
     */
    private void setupAdapters() {
        if (isCategorySelectionActive()) {
            if (itemAdapter == null) {
                itemAdapter = new FilterAdapter(
                        themeHelper, getContext(), navigator, pageSource.getSessionProperties());
            }

            // The initial items come from the arguments here, while later updates arrive through
            // onFiltersChanged.
            List<CellFilter> usersList = getFiltersArgument();
            itemAdapter.setItems(resolveFilters(usersList));
            itemAdapter.setFilterListener(cellFilter -> onFilterClicked(cellFilter));
            binding.filterRecyclerView.setAdapter(itemAdapter);

            if (categoryAdapter == null) {
                categoryAdapter = new CategoryAdapter(themeHelper, requireContext());
            }

            List<Category> inputCategories = getCategoriesArgument();
            categoryAdapter.updateCategories(inputCategories);
            // Builds the panel's content description from its title plus each category title, each
            // preceded by a space. For example, the title "Categories" with categories "Sales" and
            // "Region" gives "Categories Sales Region".
            StringBuilder categoryListTitle =
                    new StringBuilder(binding.categoryPanel.categoryTitle.getText().toString());
            for (Category category : categoryAdapter.getCategoryList()) {
                categoryListTitle.append(' ').append(category.getTitle());
            }

            binding.categoryPanel.container.setContentDescription(categoryListTitle);
            // Categories scroll horizontally, unlike the vertical filter list set below.
            binding.categoryPanel.categoryList.setLayoutManager(new LinearLayoutManager(
                            getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.categoryPanel.categoryList.setAdapter(categoryAdapter);
        } else {
            if (filterAdapter == null) {
                filterAdapter = new BindingListAdapter<>(R.layout.row_cell_filter,
                        ((filter, binding) -> bindRow(filter, binding)));
                filterAdapter.setOnItemClickListener(this::onRowClicked);
            }
            binding.filterRecyclerView.setAdapter(filterAdapter);
        }

        // Applies to both layouts and runs after either adapter has been set.
        binding.filterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void setupViewModel() {
        // The fragment is the ViewModelStoreOwner, so an existing FilterViewModel can be returned
        // on a later onCreate. loadFilters then runs on it again without clearing its maps, and
        // entries merge by id.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(FilterViewModel.class);

        if (isCategorySelectionActive()) {
            List<CellFilter> inputFilters = getFiltersArgument();
            List<Category> inputCategories = getCategoriesArgument();
            // The category layout always starts from FilterMode.getDefault() and ignores the
            // stored mode ordinal.
            viewModel.loadFilters(inputFilters, inputCategories, FilterMode.getDefault());
            viewModel.getVisibleFilters().observe(this, this::onFiltersChanged);
            viewModel.getCategoriesLiveData().observe(this, this::updateCategories);
            viewModel.getProgressEvents().observe(this, this::handleClearEvent);
        } else {
            viewModel.loadFilters(getFiltersArgument(), getCategoriesArgument(), readFilterMode());
            // The plain layout renders allFilters; visibleFilters is not observed in this branch.
            viewModel.getAllFilters().observe(this, this::renderFilters);
        }

        // Observed in both layouts. The view model sends true only when more than one category is
        // loaded.
        viewModel.getHasCategoriesEvent().observe(this, this::setCategoryPanelVisible);
    }

    /**
     * Date filters open a picker built from filter.copy() rather than the listed object, and a
     * picker is only opened when none is attached. Every other filter goes to the activity.
     */
    private void onFilterClicked(CellFilter filter) {
        if (filter instanceof DateFilter) {
            if (datePickerFragment == null || !datePickerFragment.isAdded()) {
                datePickerFragment = MaterialDatePickerFragment.Companion.newInstance((DateFilter) filter.copy());
                datePickerFragment.show(getChildFragmentManager(),
                        MaterialDatePickerFragment.class.getSimpleName());
            }
        } else {
            // The loading flag is set true only when accessibility is on and the filter is an
            // ItemSorting; onFiltersChanged then moves focus to the first row when the next list
            // arrives. In every other case the flag is set false.
            viewModel.setLoading(AccessibilityUtil.Helper
                    .isAccessibilityEnabled(requireContext()) && filter instanceof ItemSorting);
            if (getFilterActionListener() != null) {
                getFilterActionListener().onFilterSelected(filter);
            }
        }
    }

    private void bindRow(CellFilter filter, CellFilterBindingBase binding) {
        // Each row starts with the none_value string as its query text, before the filter itself
        // is bound.
        binding.setQuery(getString(R.string.none_value));
        binding.setFilter(filter);
        binding.setViewModel(themeHelper);
    }

    /**
     * Row click in the plain layout. It needs the listener that onAttach set.
     */
    private void onRowClicked(CellFilter filter) {
        listener.updateFilter(filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_filter_list, container, false);
        binding.setThemeColors(themeHelper);
        setupAdapters();
        updateEmptyState(itemAdapter != null);
        binding.filterModeView.setFilterMode(readFilterMode());
        binding.filterModeView.setOnFiltersModeChangeListener(
                filterMode -> onFilterModeChanged(filterMode));
        return binding.getRoot();
    }

    @Override
    public void onFilterChosen(CellFilter filter) {
        if (viewModel!=null) {
            viewModel.updateSelection(filter.getId(), filter.getSelectedValues());
        }

    }

    /**
     * Writes the new values into the existing arguments and then reloads the view model from those
     * arguments, so a later recreation sees the same data. When the fragment has no arguments, the
     * passed values are not stored, and the view model is reset with empty lists and the ordinal-0
     * mode.
     */
    public void updateFilters(List<? extends CellFilter> inputFilters,
                              List<Category> inputCategories,
                              FilterMode filterMode) {
        Bundle args = getArguments();
        if (args != null) {
            args.putParcelableArrayList("filters", new ArrayList<>(inputFilters));
            args.putParcelableArrayList("categories", new ArrayList<>(inputCategories));
            args.putInt("filterMode", filterMode.ordinal());
            setArguments(args);
        }

        if (viewModel != null) {
            viewModel.resetFilters(getFiltersArgument(),
                    getCategoriesArgument(), readFilterMode());
        }
    }

    /**
     * The signature fits the RxJava Consumer used in onFiltersChanged. It returns without effect
     * when the view is gone or no row has been laid out yet.
     */
    private void focusFirstItem(Long aLong) throws Exception {
        if (binding == null) {
            return;
        }
        View view = binding.filterRecyclerView.getChildAt(0);
        if (view != null) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Observer of visibleFilters in the category layout.
     */
    private void onFiltersChanged(List<CellFilter> filtersList) {
        itemAdapter.setItems(resolveFilters(filtersList));
        binding.emptyStateText.setVisibility(filtersList.size() == 0 ? View.VISIBLE : View.GONE);
        // Runs only after onFilterClicked has set the loading flag. The flag is cleared first, so
        // focus moves once per sorting pick. The 250 ms delay lets the RecyclerView lay out the
        // new rows before getChildAt(0) is read.
        if (viewModel.isLoading()) {
            viewModel.setLoading(false);
            // Move accessibility focus to the first row after a short delay
            refreshDisposable = Observable.timer(250L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> focusFirstItem(tick), error -> ErrorConsumer.accept(error));
        }
    }

    @Override
    public void refresh() {
        // clearSelections posts true on progressEvents, and handleClearEvent turns that into
        // itemAdapter.refresh() in the category layout.
        viewModel.clearSelections();
    }

    @Override
    public void onDestroy() {
        // Stops a pending focus timer so that it cannot fire after the fragment is destroyed.
        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
        }
        super.onDestroy();
    }
}
