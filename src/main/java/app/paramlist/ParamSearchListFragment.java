/*
 * Full-screen search picker for a list parameter of the shared parameter form. It takes the form's
 * ParamsFormViewModel from the activity and its own ParamSearchViewModel, seeds the latter from
 * the current field, and forwards query submissions and scroll-driven page loads to it. The view
 * model's LiveData then drives the adapter rows, the done button, error snackbars and the
 * removed-rows alert. Submitting writes the picked items and the query back into the form model,
 * then either notifies the host activity in list mode or steps back.
 */
package app.paramlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.ParamSearchListBinding;
import app.theme.ThemeColors2;
import app.util.EndlessScrollListener;
import com.zennetec.mobilesky.ui.params.ParamsFormViewModel;
import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamHost;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.SearchListParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import input.InputUtils;
import com.lapism.searchview.Search;

import java.util.List;

public class ParamSearchListFragment extends ParamFragmentBase
{
    public static final String TAG = ParamSearchListFragment.class.getSimpleName();


    /**
     * Filled by ParamSearchListFragment_MembersInjector before onCreateView runs; both view models
     * are built through it.
     */
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Also injected; it is passed to the adapter, which binds it into each row as the color
     * holder.
     */
    ThemeColors2 listCallbacks;

    private ParamSearchViewModel searchViewModel;
    private ParamsFormViewModel paramsViewModel;
    private ParamSearchListBinding binding;
    private ParamListAdapter adapter;

    /**
     * Created in setupRecyclerView; its state is reset when a changed query is submitted, so
     * paging starts over.
     */
    private EndlessScrollListener paginationScrollListener;


    /**
     * The count comes from the results-state LiveData, and RowCounter draws the alert over the
     * root view.
     */
    private void showSnackbarMessage(RowCounter rowCounter, Integer count)
    {
        rowCounter.showRemovedRowsAlert(count, binding.getRoot());
    }

    public static ParamSearchListFragment newInstance()
    {
        return new ParamSearchListFragment();
    }

    /**
     * Stores the picks as a SearchListParamValue and the current query under the field's list id,
     * the same key initViewModel reads back to restore the query.
     */
    private void submitSelection()
    {
        List<ParamListItem> selectedItems = searchViewModel.getSelectedItemsList();

        ParamFieldModel fieldModel = getParamFieldModel();
        // Without a current field nothing is stored and the screen stays open.
        if (fieldModel == null)
        {
            return;
        }

        SearchListParamValue listValue = new SearchListParamValue(fieldModel, selectedItems);
        paramsViewModel.addValue(listValue);
        paramsViewModel.setValueForKey(fieldModel.getListId(), searchViewModel.getSearchText());

        // In list mode the host activity handles the submit; otherwise the form view model is
        // asked to go back.
        if (paramsViewModel.isListMode())
        {
            FragmentActivity activity = getActivity();
            if (activity instanceof ParamHost)
            {
                ((ParamHost)activity).onSubmitClicked();
            }
        }
        else
        {
            paramsViewModel.onBackPressed();
        }

        InputUtils.hideKeyboard(getActivity());
    }

    /**
     * Observed on selectionChanged. The done button shows only for multi-select fields or in list
     * mode, and only while the posted flag is true. initSearch posts false, so the button starts
     * hidden; a single-select field outside list mode never shows it, because a pick submits at
     * once.
     */
    private void updateLoadingState(boolean isBusy)
    {
        if ((searchViewModel.isMultiselect() || paramsViewModel.isListMode()) && isBusy)
        {
            binding.doneButton.show();
        }
        else
        {
            binding.doneButton.hide();
        }
    }

    private ParamFieldModel getParamFieldModel()
    {
        Param param = findParam(paramsViewModel);

        return param != null ? param.getParamField() : null;
    }

    /**
     * Returns the current value only when it is a ListParamValue, else null, so initSearch gets no
     * prior picks for other value types.
     */
    private ListParamValue getParamListValue()
    {
        Param param = findParam(paramsViewModel);

        if (param != null && param.getParamValue() instanceof ListParamValue)
        {
            return (ListParamValue)param.getParamValue();

        }
        return null;
    }

    private void setupSearchView()
    {
        setHasOptionsMenu(true);
        binding.searchView.setNavigationListener(null);
        // The logo acts as back: it hides the keyboard and asks the form to go back.
        binding.searchView.setHardOnLogoClickListener(this::onLogoClick);

        ParamFieldModel fieldModel = getParamFieldModel();
        String label = null;

        if (fieldModel != null)
        {
            label = fieldModel.getName();
            if (label != null)
            {
                binding.searchView.setHint(label);
            }
        }

        binding.searchView.setOnQueryTextListener(new Search.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(CharSequence s)
            {
                // Only a different query clears the rows, resets paging and resets the view's
                // search and voice modes; an unchanged query is still resent below, which reloads
                // its first page.
                boolean hasChanged = searchViewModel.hasSearchChanged(s.toString());
                if (hasChanged)
                {
                    adapter.setItems(null);
                    paginationScrollListener.resetState();
                    binding.searchView.resetSearchMode();
                    binding.searchView.resetVoiceMode();
                }

                searchViewModel.onSearchTextChanged(s.toString());

                // Tells the search view whether the query counted as a change.
                return hasChanged;
            }

            @Override
            public void onQueryTextChange(CharSequence s)
            {
            }
        });
    }

    private void setupRecyclerView()
    {
        ParamFieldModel fieldModel = getParamFieldModel();
        // A missing field counts as single select.
        boolean isMultiSelect = fieldModel != null && fieldModel.isListMultiselect();

        adapter = new ParamListAdapter(listCallbacks, isMultiSelect);
        adapter.setSelectionListener(searchViewModel);
        binding.list.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        binding.list.setLayoutManager(linearLayoutManager);
        // Pages are fetched through loadNextPage as scrolling nears the end of the list.
        paginationScrollListener = new EndlessScrollListener(linearLayoutManager, this::loadNextPage);
        binding.list.addOnScrollListener(paginationScrollListener);

        int selectedPos = adapter.getSelectedPosition();

        if (selectedPos != -1)
        {
            linearLayoutManager.scrollToPosition(selectedPos);
        }
    }

    private void initViewModel(Bundle savedInstanceState)
    {
        ParamFieldModel fieldModel = getParamFieldModel();

        // Seeding happens only when there is no saved state, so a configuration change, which
        // keeps the fragment-scoped view model, does not wipe the current search and picks.
        if(fieldModel != null && savedInstanceState == null)
        {
            String destinationActionId = null;
            String requestContext = null;

            Redirection parentRedirection = paramsViewModel.getRedirection();
            if (parentRedirection != null)
            {
                // The destination's action id is read only when the redirection has a destination;
                // otherwise it stays null.
                destinationActionId = paramsViewModel.getRedirection().getDestination() != null
                                      ? paramsViewModel.getRedirection().getDestination().getActionId()
                                      : null;
                requestContext = paramsViewModel.getRedirection().getRequestContext();
            }

            // The other form values come from buildParamValues with this field left out, and the
            // last query is read back from the key that submitSelection writes.
            searchViewModel.initSearch(fieldModel.getListId(),
                                       destinationActionId,
                                       fieldModel.getSearchParamName(),
                                       getParamListValue(),
                                       buildParamValues(fieldModel, paramsViewModel),
                                       requestContext,
                                       paramsViewModel.getValueForKey(fieldModel.getListId()),
                                       fieldModel);
        }
    }

    private void onLogoClick(View view)
    {
        FragmentActivity activity = getActivity();
        if (activity != null)
        {
            InputUtils.hideKeyboard(activity);
        }

        paramsViewModel.onBackPressed();
    }

    /**
     * The page arguments are ignored; the view model tracks its own offset and stops at the total
     * count.
     */
    private void loadNextPage(int page, int totalItemsCount)
    {
        searchViewModel.loadPage();
    }

    private void onSearchButtonClick(View view)
    {
        submitSelection();
    }

    private void onItemsChanged(List<SelectedParamListItem> items)
    {
        adapter.setItems(items);
    }

    /**
     * Item toggled events are posted only for a single-select pick, and outside list mode that
     * pick submits immediately.
     */
    private void onItemSelected(ParamListItem item)
    {
        if (!paramsViewModel.isListMode())
        {
            submitSelection();
        }
    }

    private void onLoadError(Throwable error)
    {
        // The error itself is not shown, only a fixed short message.
        SnackbarBuilder.makeShort(R.string.err_search_list).show(binding.getRoot());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_param_input_search_list, container, false);
        // Activity scope shares the form model with everything else scoped to the activity, while
        // the search model is scoped to this fragment.
        paramsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsFormViewModel.class);
        searchViewModel = new ViewModelProvider(this, viewModelFactory).get(ParamSearchViewModel.class);

        // Seeding comes first, so the query it stores is already there for setQuery below.
        initViewModel(savedInstanceState);
        setupSearchView();
        setupRecyclerView();

        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(searchViewModel);

        // Puts the stored query back into the search field, with submission requested.
        binding.searchView.setQuery(searchViewModel.getSearchText(), true);

        binding.doneButton.setOnClickListener(this::onSearchButtonClick);

        searchViewModel.getDisplayItemsLiveData().observe(getViewLifecycleOwner(), this::onItemsChanged);
        searchViewModel.getItemToggledEvents().observe(getViewLifecycleOwner(), this::onItemSelected);
        searchViewModel.getSelectionChanged().observe(getViewLifecycleOwner(), this::updateLoadingState);
        searchViewModel.getErrorEvents().observe(getViewLifecycleOwner(), this::onLoadError);

        RowCounter resultsState = searchViewModel.getResultsState();
        // Each posted count is shown as an alert over the root view.
        resultsState.getCountLiveData().observe(getViewLifecycleOwner(), (count) -> showSnackbarMessage(resultsState, count));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Opens the keyboard on the search field once the view exists.
        InputUtils.showKeyboard(getActivity(), binding.searchView.getSearchEditText());
    }
}
