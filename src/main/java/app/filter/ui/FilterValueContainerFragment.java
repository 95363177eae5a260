/*
 * Hosts the value list for one CellFilter below a search bar. The filter is stored in the fragment
 * arguments as a Parceler wrapper under "cellFilter". onCreate copies it into the view model and
 * adds or reuses the child FilterValueListFragment, and onCreateView then builds the toolbar and
 * buttons. Search text goes straight to the child list, while the back and close buttons either
 * close the search or pop the back stack. setCellFilter updates the arguments, the view model and
 * the child wherever they already exist.
 */
package app.filter.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentFilterValueBinding;
import com.lapism.searchview.Search.OnOpenCloseListener;
import com.lapism.searchview.Search.OnQueryTextListener;
import app.theme.ThemeColors2;
import app.util.DrawableUtil;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

import org.parceler.Parcels;

public class FilterValueContainerFragment extends FilterFragmentBase {

    public static final String TAG = FilterValueContainerFragment.class.getSimpleName();

    /**
     * Filled by FilterContainerFragmentInjector. setupViewModel needs the factory, and
     * onCreateView and setupToolbar need the colours.
     */
    ViewModelProvider.Factory viewModelFactory;
    ThemeColors2 provider;
    private FilterContainerViewModel viewModel;
    private FragmentFilterValueBinding binding;
    /**
     * Set in onCreate by setupValueList, so it is in place before the view exists and any search
     * text arrives.
     */
    private FilterValueListFragment filterValueList;

    /**
     * The first back press only closes an open search. With the search closed, popBackStack with a
     * null name and POP_BACK_STACK_INCLUSIVE pops every entry on the parent's back stack.
     */
    private void handleBack() {
        if (binding.searchView.isOpen()) {
            binding.searchView.close();
        } else {
            getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Null when no arguments bundle is set; otherwise unwraps the Parceler wrapper stored under
     * "cellFilter".
     */
    @Nullable
    private CellFilter getCellFilterArgument() {
        Bundle bundle = getArgumentsBundle();
        return bundle != null
            ? (CellFilter) Parcels.unwrap(bundle.getParcelable("cellFilter"))
            : null;
    }

    private void setupValueList() {
        // The child is looked up by tag first, so one restored after recreation is reused rather
        // than added twice.
        filterValueList = (FilterValueListFragment) getChildFragmentManager().findFragmentByTag("filter_value_list");
        if (filterValueList == null) {
            filterValueList = FilterValueListFragment.newInstance(getCellFilterArgument());
        }

        // The child is added only when it is not already attached, under the same tag that the
        // lookup and setCellFilter use.
        if (!filterValueList.isAdded()) {
            getChildFragmentManager()
                .beginTransaction()
                .add(R.id.list_container, filterValueList, "filter_value_list")
                .commit();
        }
    }

    private void setupToolbar() {
        Drawable tint = DrawableUtil.getTintedDrawable(getContext(), provider.getPrimaryColor(), R.drawable.ic_back_arrow);
        binding.searchView.setLogoIcon(tint);
        binding.searchView.setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                return true;
            }

            @Override
            public void onQueryTextChange(CharSequence newText) {
                onSearchTextChanged(newText.toString());
            }
        });
        binding.searchView.setOnOpenCloseListener(new OnOpenCloseListener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
                // Closing the search view resets the query to empty text.
                binding.searchView.setQuery("", false);
            }
        });

        CellFilter cellFilter = getCellFilterArgument();
        // The title is empty when no filter argument is set.
        binding.titleView.setText(cellFilter != null ? cellFilter.getTitle() : "");
    }

    private void setupViewModel() {
        // Scoped to this fragment through ViewModelProvider, so the same instance is returned
        // across recreation of the fragment.
        viewModel = new ViewModelProvider(this, viewModelFactory)
            .get(FilterContainerViewModel.class);

        viewModel.setFilter(getCellFilterArgument());
    }

    private void onNavigateClick(View view) {
        handleBack();
    }

    private void onCloseClick(View view) {
        handleBack();
    }

    private void onClearClick(View view) {
        binding.searchView.setQuery(null, false);
    }

    private void onSearchTextChanged(String text) {
        filterValueList.setSearchText(text);
    }

    public static FilterValueContainerFragment newInstance(CellFilter filter) {
        FilterValueContainerFragment fragment = new FilterValueContainerFragment();
        // The filter goes through setCellFilter so it is in the arguments before the fragment is
        // attached.
        fragment.setCellFilter(filter);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model and child list are set up here, before onCreateView, because the search
        // listener in setupToolbar forwards to filterValueList.
        setupViewModel();
        setupValueList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_value, container, false);
        binding.setProvider(provider);

        setupToolbar();

        binding.backButton.setOnClickListener(this::onNavigateClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.clearButton.setOnClickListener(this::onClearClick);

        return binding.getRoot();
    }

    /**
     * Can be called before or after attach. The arguments are always replaced, the view model is
     * updated only once onCreate has created it, and the child list only while this fragment is
     * added and the child is found by tag.
     */
    public void setCellFilter(CellFilter filter) {
        Bundle args = new Bundle();
        args.putParcelable("cellFilter", Parcels.wrap(filter));
        setArgumentsBundle(args);

        if (viewModel != null) {
            viewModel.setFilter(filter);
        }
        if (isAdded()) {
            filterValueList = (FilterValueListFragment) getChildFragmentManager()
                .findFragmentByTag("filter_value_list");
            if (filterValueList != null) {
                filterValueList.setFilter(filter);
            }
        }
    }
}
