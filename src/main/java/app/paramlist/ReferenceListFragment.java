/*
 * Shows a paged, searchable list of reference values for the cell filter passed in the arguments,
 * and lets the user pick single values or select all. onCreateView builds a ReferenceListViewModel
 * and observes its LiveData, then sets up the toolbar search and the RecyclerView. The view model
 * must exist first, because the observers, the search listeners and the adapter's selection
 * listener all use it. A new query empties the adapter and resets the scroll state before the view
 * model reloads from offset zero, and scrolling to the end asks for the next page. Apply writes
 * the picks into the argument cell filter and reports it to the activity when that activity
 * implements FilterActionListener.
 */
package app.paramlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamsViewModel;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.utils.parcelable.Pair;

import app.theme.ThemeColors2;
import app.databinding.FragmentFilterReferenceListBinding;
import app.destination.ActionBarHelper;
import app.filter.ui.FilterActionListener;
import app.filter.ui.FilterChildListener;
import app.filter.ui.FilterFragmentBase;
import com.lapism.searchview.Search;
import app.util.EndlessScrollListener;
import dagger.android.support.DaggerFragment;
import input.InputUtils;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 *  A fragment that lets the user search a parameter list and select values from it for a cell filter.
 *  The selection is applied to the filter and handed to the hosting activity.
 */
public class ReferenceListFragment extends DaggerFragment implements FilterChildListener {


    /**
     * Injected by Dagger before onCreateView runs, then passed both to the adapter and to the
     * binding as its list callbacks.
     */
    @Inject
    ThemeColors2 listCallbacks;

    /**
     * One factory builds both view models: the activity-scoped ParamsViewModel and this fragment's
     * ReferenceListViewModel.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    public static final String TAG = ReferenceListFragment.class.getSimpleName();

    /**
     * Kept when the view is recreated: setupRecyclerView builds a new adapter only when this is
     * null, so a returning view reuses the old items and selected position.
     */
    private ParamListAdapter adapter;

    /**
     * Replaced on every onCreateView; the setup methods and the LiveData callbacks reach the views
     * only through it.
     */
    private FragmentFilterReferenceListBinding binding;

    private ParamsViewModel paramsViewModel;

    /**
     * Rebuilt in setupRecyclerView; applyQuery resets it so that paging counts from the first page
     * again after a new query.
     */
    private EndlessScrollListener scrollListener;

    /**
     * Scoped to this fragment, so its loaded items and selection outlive a configuration change.
     */
    private ReferenceListViewModel viewModel;
    /**
     * Set in onAttach only when the parent fragment is a FilterFragmentBase; otherwise it stays
     * null.
     */
    private FilterFragmentBase parentListener;

    private void onApplyClick(final View view) {
        applySelection();
    }

    /**
     * Checking the box makes the view model clear every single pick and repost the items;
     * unchecking only records the state. With false passed, hasSelection becomes checked or "some
     * item still picked", so unchecking with nothing picked disables Apply.
     */
    private void onSelectAllChanged(CompoundButton button, boolean checked) {
        viewModel.onSelectionChanged(checked, false);
    }

    /**
     * Applies the user search for the given query
     *
     * @param query query to filter with
     * @param clearFocus clear focus from the SearchBox view if true
     *
     * @return true if query changed
     */
    private boolean applyQuery(String query, boolean clearFocus) {
        // TextUtils.equals treats two nulls as equal, but null and "" as different, so the first
        // empty query after start counts as a change.
        boolean queryChanged = viewModel.isQueryChanged(query);
        if (queryChanged) {
            // Emptying the adapter and the endless-scroll counters together matters: otherwise the
            // listener would believe the earlier pages were still loaded and would not ask for
            // more.
            adapter.setItems(null);
            scrollListener.resetState();
        }
        if (clearFocus) {
            binding.toolbarLayout.searchView.clearFocus();
        }
        // Runs even when the query is unchanged: setQuery clears the loaded items, cancels any
        // pending load and calls refresh, so resubmitting the same text reloads from offset zero.
        viewModel.setQuery(query);

        return queryChanged;
    }

    /**
     * Returns a new instance of this fragment for the provided cell filter
     *
     * @param cellFilter listfilter to perform search upon
     * @param listId the parameter list id for which we're showing data
     * @param documentId the document for which we're loading data
     * @return fragment instance
     */
    public static ReferenceListFragment newInstance(CellFilter cellFilter, String listId, String documentId) {

        ReferenceListFragment instance = new ReferenceListFragment();
        // These key strings must match the ones read back in getCellFilter, setupToolbar and
        // initViewModel; the latter two cast the filter to ListFilter, so callers must pass a
        // ListFilter.
        Bundle args = new Bundle();
        args.putString("listId", listId);
        args.putString("documentId", documentId);
        args.putParcelable("cellFilter", cellFilter);
        instance.setArguments(args);
        return instance;
    }

    /**
     * Copies the current picks into the argument cell filter and tells the activity, then hides
     * the keyboard even when there is no filter argument.
     */
    private void applySelection() {

        // for single select property lists, we'll get null item titles for "None" selection, so sub them with blank string
        FragmentActivity activity = getActivity();
        CellFilter cellFilter = getCellFilter();
        if (cellFilter != null) {
            List<SelectedParamListItem> selectedListItems = viewModel.getSelectedItems();
            // When select all is on, the filter's selection is cleared rather than given every
            // value one by one.
            if (viewModel.getSelectAllLiveData().isTrue()) {
                cellFilter.clearSelection();
            } else {
                // Only items in the pages loaded so far are visited; each flagged item adds a
                // (title, param id) pair to the filter.
                for (SelectedParamListItem item : selectedListItems) {
                    if (item.isSelected()) {
                        com.zennetec.sdk.utils.parcelable.Pair<String, String> pair = new Pair<>(item.getTitle() == null ? "" : item.getTitle(), item.getParamId());
                        cellFilter.selectReferenceValue(pair);
                    }
                }
            }
            if (activity instanceof FilterActionListener) {
                FilterActionListener listener = (FilterActionListener) activity;
                listener.onFilterEdited(cellFilter);
                listener.onFiltersReset();
            }
        }

        InputUtils.hideKeyboard(getActivity());
    }

    /**
     * Marks the items of the list whose ids match the filter's selected values as selected
     *
     * @param listItems list of items to apply selection to
     */
    private void pruneSelection(List<SelectedParamListItem> listItems) {
        // For every applied value, each loaded item whose id equals the pair's second element is
        // flagged. selectItem only sets that item's own flag and leaves the view model's selected
        // map empty, so onItemsLoaded keeps pruning each new page.
        CellFilter cellFilter = getCellFilter();
        if (cellFilter != null && !cellFilter.getSelectedValues().isEmpty()) {
            Collection<Pair<String, String>> appliedFilters = cellFilter.getSelectedValues();
            for (Pair<String, String> pair : appliedFilters) {
                for (SelectedParamListItem item : listItems) {
                    if (item.getId().equals(pair.getSecond())) {
                        viewModel.selectItem(item);
                    }
                }
            }
        }
    }

    /**
     * Called for every filter the view model posts; for a non-null post, the activity receives the
     * argument cell filter as edited.
     */
    private void onFilterChanged(CellFilter cellFilter) {
        CellFilter cellFilter2 = getCellFilter();
        if (cellFilter != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof FilterActionListener) {
                FilterActionListener listener = (FilterActionListener) activity;
                listener.onFilterEdited(cellFilter2);
            }
        }
    }

    private void updateSelectAllState(boolean checked) {
        // Shows checked when select all is on or when nothing is picked. For example, checked
        // false with hasSelection false still gives true. A change of state fires
        // onSelectAllChanged, which feeds back into the view model.
        binding.selectAllCheckbox.setChecked(checked || !viewModel.getHasSelectionLiveData().isTrue());
    }

    private void setApplyEnabled(boolean hasSelection) {
        // Apply is enabled exactly when the view model reports a selection.
        binding.applyButton.setEnabled(hasSelection);
    }

    /**
     * Returns null when there are no arguments or no cellFilter key.
     */
    private CellFilter getCellFilter() {
        if (getArguments() != null && getArguments().containsKey("cellFilter")) {
            return getArguments().getParcelable("cellFilter");
        }
        return null;
    }

    private Param getSelectedParam() {
        return null;
    }

    private ParamFieldModel getSelectedParamField() {
        if (getSelectedParam() != null) {
            return getSelectedParam().getParamField();
        }
        return null;
    }

    private ListParamValue getListParamValue() {
        Param param = getSelectedParam();
        if (param != null && param.getParamValue() instanceof ListParamValue) {
            return (ListParamValue) param.getParamValue();
        }
        return null;
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);
        // The host must be an AppCompatActivity, or this cast throws.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();

        if (appCompatActivity != null) {
            appCompatActivity.setSupportActionBar(binding.toolbarLayout.toolbar);
            ActionBar actionBar = appCompatActivity.getSupportActionBar();

            Bundle arguments = getArguments();
            // Needs a ListFilter under cellFilter; if the key is missing, getTitle throws on null.
            ListFilter cellFilter = arguments.getParcelable("cellFilter");
            String title = cellFilter.getTitle();

            if (actionBar != null) {

                Context context = getContext();

                actionBar.setHomeAsUpIndicator(R.drawable.ic_back_white);
                ActionBarHelper.setBackButtonDescription(context, actionBar, title);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }

            binding.toolbarLayout.titleText.setText(title);
        }
        binding.toolbarLayout.clearButton.setOnClickListener(this::onClearClick);
        binding.toolbarLayout.searchView.setHardOnLogoClickListener(this::onSearchLogoClick);
        // Submitting searches and drops focus, and returns whether the query changed. Typing alone
        // does not search: only clearing the text to empty reloads, with an empty query.
        binding.toolbarLayout.searchView.setOnQueryTextListener(new Search.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                return applyQuery(query.toString(), true);
            }

            @Override
            public void onQueryTextChange(CharSequence newText) {
                if (newText.length() == 0) {
                    applyQuery(newText.toString(), true);
                }
            }
        });
    }

    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new ParamListAdapter(listCallbacks, true);
        }

        // Item taps go to the view model's onItemSelected, which updates its selected map and the
        // filter.
        adapter.setSelectionListener(viewModel);

        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // The lambda's page and count are ignored, because the view model keeps its own loaded
        // offset.
        scrollListener = new EndlessScrollListener(layoutManager, (page, totalItemsCount) -> loadNextPage(page, totalItemsCount));
        binding.recyclerView.addOnScrollListener(scrollListener);

        // A reused adapter may hold a selected item; scrolling there keeps it in view after the
        // view is recreated.
        int selectedPosition = adapter.getSelectedPosition();
        if (selectedPosition != RecyclerView.NO_POSITION) {
            layoutManager.scrollToPosition(selectedPosition);
        }
    }

    private void initViewModel(Bundle savedInstanceState) {
        // Scoped to the activity, so it outlives this fragment; it supplies the dependent values
        // and the label override.
        paramsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsViewModel.class);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ReferenceListViewModel.class);
        // getArguments is assumed non-null here, which holds when the fragment is built through
        // newInstance.
        viewModel.setIds(getArguments().getString("documentId"), getArguments().getString("listId"));
        viewModel.setCellFilter(getCellFilter());

        // initialize from the selected param's field on first creation; otherwise only set the search parameter
        ParamFieldModel paramField = getSelectedParamField();
        // initialize clears the view model's items and selected map, so running it again after
        // recreation would drop the user's picks.
        if (paramField != null && savedInstanceState == null) {
            viewModel.initialize(
                getArguments().getString("listId"),
                getArguments().getString("documentId"),
                ((ListFilter) getArguments().getParcelable("cellFilter")).getOperator().getSearchParameter(),
                getListParamValue(),
                paramsViewModel.getDependentValues(paramField),
                null,
                paramsViewModel.getLabelOverride(paramField.getListId()),
                paramField);
        } else {
            viewModel.setSearchParameter(((ListFilter) getArguments().getParcelable("cellFilter")).getOperator().getSearchParameter());
        }
    }

    private void onClearClick(final View view) {
        binding.toolbarLayout.searchView.setQuery(null, false);
    }

    /**
     * Hides the keyboard only while attached to an activity, then closes the search view.
     */
    private void onSearchLogoClick(final View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            InputUtils.hideKeyboard(activity);
        }
        binding.toolbarLayout.searchView.close();
    }

    private void loadNextPage(int page, int totalItemCount) {
        // The view model skips the request once its loaded count has reached the last reported
        // total.
        viewModel.refresh();
    }

    private void onItemsLoaded(List<SelectedParamListItem> listItems) {
        // with no selection yet, mark the loaded items that match the filter's selected values
        if (viewModel.getSelectedItemList().isEmpty()) {
            pruneSelection(listItems);
        }
        // Page loads post the view model's own item list, grown by each page; the adapter gets
        // that same list again each time.
        adapter.setItems(listItems);
    }

    private void onLoadError(Throwable throwable) {
        // The throwable is not shown; the user sees only a generic short snackbar.
        SnackbarBuilder.makeShort(com.zennetec.requestor.mam.intune.R.string.err_search_list)
                .show(binding.getRoot());
    }

    private void showMessage(RowCounter rowCounter, Integer ignore) {
        rowCounter.showRemovedRowsAlert(ignore, binding.getRoot());
    }

    @Override
    public void onFilterChosen(final CellFilter cellFilter) {}

    public void observeViewModel() {
        // Every observer is bound to the view lifecycle, so each one detaches when the view is
        // destroyed, and the next onCreateView adds a fresh set without duplicates.
        viewModel.getSelectedItemsLiveData().observe(getViewLifecycleOwner(), this::onItemsLoaded);
        viewModel.getHasSelectionLiveData().observe(getViewLifecycleOwner(), this::setApplyEnabled);
        viewModel.getSelectAllLiveData().observe(getViewLifecycleOwner(), this::updateSelectAllState);
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onLoadError);
        viewModel.getFilterLiveData().observe(getViewLifecycleOwner(), this::onFilterChanged);
        // The view model adds each page's inaccessible count to this holder; every count change
        // shows its removed-rows alert.
        RowCounter rowCounter = viewModel.getStatusHolder();
        rowCounter.getCountLiveData()
                .observe(getViewLifecycleOwner(), ignore -> showMessage(rowCounter, ignore)
        );
    }

    @Override
    public void refresh() {
        // Clears only the argument cell filter; the view model's selection and the shown list stay
        // as they are.
        CellFilter cellFilter = getCellFilter();
        if (cellFilter != null) {
            cellFilter.clearSelection();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() != null && getParentFragment() instanceof FilterFragmentBase) {
            parentListener = (FilterFragmentBase) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, com.zennetec.requestor.mam.intune.R.layout.fragment_filter_reference_list, container, false);

        // Must come first: the observers, the toolbar listeners and the adapter listener all call
        // into viewModel.
        initViewModel(savedInstanceState);
        observeViewModel();
        setupToolbar();
        setupRecyclerView();

        binding.setListCallbacks(listCallbacks);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        // Starts the search view with the view model's current query, so a recreated view still
        // shows the last search.
        binding.toolbarLayout.searchView.setup(viewModel.getQuery(), viewModel.hasNoValues());

        binding.applyButton.setOnClickListener(this::onApplyClick);
        // Set before the default check below, so if that check flips the box,
        // onSelectionChanged(true) runs and clears the view model's picks.
        binding.selectAllCheckbox.setOnCheckedChangeListener(this::onSelectAllChanged);

        // when the filter has no selection yet, start with "select all" checked
        CellFilter cellFilter = getCellFilter();
        // Also needs no picks in the view model, so a recreated view where the user has picked
        // items keeps the box as it was.
        if (cellFilter != null && !cellFilter.isSelected() && viewModel.getSelectedItemList().isEmpty()) {
            binding.selectAllCheckbox.setChecked(true);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
