/*
 * Shows and edits the values of one CellFilter through FilterValuesViewModel and a
 * FilterValueAdapter. onCreate builds the view model and observes its four LiveData streams.
 * onCreateView inflates the layout, shows the toolbar only when sorting is enabled, and builds the
 * adapter, whose listener is the view model. Edited filters go back to the activity if it
 * implements FilterActionListener, otherwise to a FilterFragmentBase parent, and are saved into
 * the arguments under "cellFilter". Search text comes from the toolbar search view or from a
 * parent through setSearchText.
 */
package app.filter.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseFragment;
import app.data2.ReleaseFamily;
import app.destination.ActionBarHelper;
import app.databinding.FragmentFilterValueListBinding;
import com.lapism.searchview.Search.OnOpenCloseListener;
import com.lapism.searchview.Search.OnQueryTextListener;
import app.theme.ThemeColors2;
import app.util.DrawableUtil;

import com.zennetec.mobilesky.utils.AnalyticsMapper;
import com.zennetec.mobilesky.utils.AppType;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.utils.parcelable.Pair;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;
import javax.inject.Provider;

public class FilterValueListFragment extends BaseFragment implements FilterChildListener, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = FilterValueContainerFragment.class.getSimpleName();

    /**
     * observeViewModel needs viewModelFactory and releaseFamily in onCreate, and provider colours
     * the views in onCreateView.
     */
    ViewModelProvider.Factory viewModelFactory;
    ThemeColors2 provider;
    ReleaseFamily releaseFamily;
    Provider<AnalyticsTracker> analyticsProvider;

    private FilterValuesViewModel viewModel;
    private FragmentFilterValueListBinding binding;
    private FilterValueAdapter adapter;
    /**
     * Set in onAttach when the parent fragment is a FilterFragmentBase; used only when the
     * activity is not a FilterActionListener.
     */
    private FilterFragmentBase parentFilterFragment;

    public static FilterValueListFragment newInstance(CellFilter filter) {
        FilterValueListFragment fragment = new FilterValueListFragment();
        fragment.setFilter(filter);
        return fragment;
    }

    /**
     * Reached from the apply button. It passes the click to the host's onCancelClicked and does
     * nothing when there is no host.
     */
    private void requestSort() {
        if (getActionHost() != null) {
            getActionHost().onCancelClicked();
        }
    }

    /**
     * Reached when the view model's selection-changed stream emits true; it forwards to the host's
     * onFiltersReset.
     */
    private void applyFilter() {
        if (getActionHost() != null) {
            getActionHost().onFiltersReset();
        }
    }

    private FilterActionListener getActionHost() {
        // Null when the fragment has no activity or the activity does not implement
        // FilterActionListener.
        return getActivity() instanceof FilterActionListener
            ? (FilterActionListener) getActivity()
            : null;
    }

    /**
     * The toolbar and apply button are shown together; setupToolbar runs afterwards and may hide
     * the apply button again for ItemSorting.
     */
    private void showContent(boolean content) {
        binding.toolbarLayout.toolbar.setVisibility(content ? View.VISIBLE : View.GONE);
        binding.applyButton.setVisibility(content ? View.VISIBLE : View.GONE);
        if (content) {
            setupToolbar();
        }
    }

    private void setupToolbar() {
        // The activity is cast to AppCompatActivity, and the action bar setup runs only while an
        // activity is attached.
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        if (activity != null) {
            activity.setSupportActionBar(binding.toolbarLayout.toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                Drawable tint = DrawableUtil.getTintedDrawable(getContext(), com.zennetec.nowchat.R.color.white, R.drawable.ic_back_arrow);
                if (tint != null) {
                    actionBar.setHomeAsUpIndicator(tint);
                }
                // Expects the filter argument to be set, as its title is read here without a null
                // check.
                ActionBarHelper.setBackButtonDescription(getContext(), actionBar, getCellFilterArgument().getTitle());
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
            }
            // Sort lists get the fixed "sort by" title and no apply button; other filters show
            // their own title.
            binding.toolbarLayout.title.setText(getCellFilterArgument() instanceof ItemSorting
                    ? getContext().getString(R.string.sort_by)
                    : getCellFilterArgument().getTitle());
            binding.applyButton.setVisibility(getCellFilterArgument() instanceof ItemSorting
                    ? View.GONE
                    : View.VISIBLE);
        }

        // The navigate button clears the search query; it does not navigate back.
        binding.toolbarLayout.navigateButton.setOnClickListener(this::onClearClick);

        setupSearch();
    }

    private void setupList() {
        CellFilter filter = getCellFilterArgument();
        // Example: with sorting enabled and an ItemSorting filter the adapter uses
        // BACKEND_SORT_BEHAVIOR; with sorting disabled it is a local list whatever the filter
        // type. A missing filter gives an empty id.
        adapter = new FilterValueAdapter(provider, filter != null ? filter.getId() : "", isSortEnabled(), filter instanceof ItemSorting);
        // Row and header toggles go straight to the view model.
        adapter.setListener(viewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
    }

    private void setupSearch() {
        Drawable tint = DrawableUtil.getTintedDrawable(getContext(), provider.getPrimaryColor(), R.drawable.ic_back_arrow);
        binding.toolbarLayout.searchView.setLogoIcon(tint);
        binding.toolbarLayout.searchView.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                return true;
            }

            @Override
            public void onQueryTextChange(CharSequence newText) {
                setSearchText(newText.toString());
            }
        });

        binding.toolbarLayout.searchView.setOnOpenCloseListener(new OnOpenCloseListener() {
            @Override
            public void onOpen() {
                // While the search view is open the adapter's showAll flag is set, which stops
                // bindHeader from resetting the header checkbox when accessibility is on.
                adapter.setShowAllOption(true);
            }

            @Override
            public void onClose() {
                adapter.setShowAllOption(false);
                binding.toolbarLayout.searchView.setQuery("", false);
            }
        });
    }

    private void observeViewModel() {
        // Runs in onCreate, before the view exists, so binding.setViewModel in onCreateView gets a
        // non-null model. The observers are tied to the fragment's lifecycle, not to the view's.
        viewModel = new ViewModelProvider(this, viewModelFactory)
            .get(FilterValuesViewModel.class);
        viewModel.setFilter(getCellFilterArgument());
        viewModel.getFilterData().observe(this, this::onFilterSelected);
        viewModel.getSearchEmpty().observe(this, this::onRefreshRequested);
        viewModel.getResults().observe(this, this::onValuesChanged);
        viewModel.getSelectionChanged().observe(this, this::onSortDialogRequested);
        // With sorting enabled, the value key is the same string the adapter uses as its header
        // title: "default" in sorting mode, otherwise "any".
        if (isSortEnabled()) {
            viewModel.setValueKey(viewModel.isSortingMode() ? getString(R.string.default_string) : getString(R.string.any));
        }
    }

    private void onRefreshRequested(Boolean value) {
        if (adapter != null) {
            // Posted to the RecyclerView so the header change and full refresh run on a later
            // main-thread turn; skipped until setupList has built the adapter.
            binding.recyclerView.post(() -> refreshAdapter(value));
        }
    }

    private void refreshAdapter(Boolean visible) {
        adapter.setHeaderVisible(visible);
        adapter.notifyDataSetChanged();
    }

    private void onClearClick(View view) {
        binding.toolbarLayout.searchView.setQuery(null, false);
    }

    private void onApplyClick(View view) {
        requestSort();
    }

    /**
     * The host activity takes priority over a parent FilterFragmentBase, so only one of them
     * receives the filter. Analytics are sent only in sorting mode and when the tracker provider
     * returns non-null. The arguments are saved last so that later reads see the edited filter.
     */
    private void onFilterSelected(CellFilter filter) {
        if (getActionHost() != null) {
            getActionHost().onFilterEdited(filter);
        } else if (parentFilterFragment != null) {
            parentFilterFragment.setFilter(filter);
        }
        if (viewModel.isSortingMode() && analyticsProvider.get() != null) {
            sendSortAnalytics(analyticsProvider.get(), new HashMap<>());
        }
        saveCellFilter(filter);
    }

    private void saveCellFilter(CellFilter filter) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("cellFilter", Parcels.wrap(filter));
        setArgumentsBundle(bundle);
    }

    /**
     * Null results leave the adapter's current data unchanged.
     */
    private void onValuesChanged(FilterValuesViewModel.Results results) {
        if (results != null) {
            adapter.setData(results.items, results.selected);
        }
    }

    private void onSortDialogRequested(Boolean show) {
        if (show) {
            applyFilter();
        }
    }

    /**
     * Needs both isParisQuebecGroup and a FilterActionListener activity. The same result sets the
     * adapter's backendFilter flag and whether the toolbar is shown.
     */
    private boolean isSortEnabled() {
        return releaseFamily.isParisQuebecGroup() && getActionHost() != null;
    }

    private CellFilter getCellFilterArgument() {
        Bundle bundle = getArgumentsBundle();
        return bundle != null
            ? (CellFilter) Parcels.unwrap(bundle.getParcelable("cellFilter"))
            : null;
    }

    /**
     * The sort name is the first selected value's label up to its last "^", so "Name^true" gives
     * "Name"; with nothing selected it is the default string.
     */
    private void sendSortAnalytics(AnalyticsTracker tracker, Map<String, Object> properties) {
        properties.put(AnalyticsTracker.PropertyKey.APPLICATION_NAME.getKeyName(), AnalyticsMapper.toAnalyticsSource(AppType.fromRequestorDefault()).getValue());
        properties.put(AnalyticsTracker.PropertyKey.FILTER_SORT_NAME.getKeyName(), viewModel.getFilter().getSelectedValues().isEmpty()
                ? getString(R.string.default_string)
                : ((Pair) viewModel.getFilter().getSelectedValues().get(0)).getLabel()
                        .substring(0, ((Pair) viewModel.getFilter().getSelectedValues().get(0)).getLabel().lastIndexOf("^")));
        properties.put(AnalyticsTracker.PropertyKey.APPLET_NAME.getKeyName(), tracker.getAppletName());
        properties.put(AnalyticsTracker.PropertyKey.APPLET_TYPE.getKeyName(), tracker.getScreenType());
        tracker.addEvent(AnalyticsTracker.EventName.OPEN_SORTING_DIALOG.getEventName(), properties);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FilterFragmentBase) {
            parentFilterFragment = (FilterFragmentBase) parentFragment;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
        // Checked selects every value; unchecked clears the selection and refreshes.
        if (isSelected) {
            viewModel.selectAll();
        } else {
            viewModel.clearSelectionAndRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_value_list, container, false);
        binding.setProvider(provider);
        binding.toolbarLayout.setProvider(provider);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        binding.applyButton.setOnClickListener(this::onApplyClick);

        showContent(isSortEnabled());
        setupList();

        return binding.getRoot();
    }

    @Override
    public void onFilterChosen(CellFilter filter) {
    }

    /**
     * Can run before onCreate, as newInstance does: the filter waits in the arguments until
     * observeViewModel reads it. Once the view model exists, it gets the filter as read back from
     * the arguments.
     */
    public void setFilter(CellFilter filter) {
        Bundle args = new Bundle();
        args.putParcelable("cellFilter", Parcels.wrap(filter));
        setArgumentsBundle(args);

        if (viewModel != null) {
            viewModel.setFilter(getCellFilterArgument());
        }
    }

    @Override
    public void refresh() {
        // Resetting the view model's selection is the whole refresh.
        viewModel.resetSelection();
    }

    public void setSearchText(String text) {
        viewModel.setSearchText(text);
    }
}
