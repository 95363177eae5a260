/*
 * Lets the user pick items for one list parameter and hands the choice back to the activity-scoped
 * form view model. onCreateView wires everything up in a fixed order. It gets the shared
 * ParamsFormViewModel and a fragment-scoped ParamListViewModel, and reads the current Param into
 * paramField and selectedValue. It then builds the toolbar, search view and list, which all read
 * paramField, before it initializes the list view model and observes its LiveData. Item taps go
 * from the adapter straight to ParamListViewModel. The fragment reacts to selection, item, error
 * and row-count events, and submitSelection writes a ListParamValue to the shared model and then
 * either submits through the host or goes back.
 */
package app.paramlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ParamsListBinding;
import app.theme.ThemeColors2;
import app.util.DrawableUtil;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamHost;
import com.zennetec.mobilesky.ui.params.ParamsFormViewModel;
import com.zennetec.mobilesky.ui.params.input.list.SelectedParamListItem;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;

import com.lapism.searchview.Search;

/**
 * Full-screen picker for one list-type report parameter. The chosen items go back to the
 * activity-scoped ParamsFormViewModel as a ListParamValue keyed by the field id.
 */
public class ParamListFragment extends ParamFragmentBase
{
    public static final String TAG = ParamListFragment.class.getSimpleName();
    private ParamListAdapter adapter;
    private ParamsListBinding binding;

    /**
     * Set by field injection before onCreateView runs; both view model providers in onCreateView
     * use it.
     */
    ViewModelProvider.Factory viewModelFactory;
    private ParamsFormViewModel sharedViewModel;

    /**
     * Injected; passed to the adapter and bound to the layout as the search view model.
     */
    ThemeColors2 eventBus;
    private ParamListViewModel viewModel;
    private MenuItem searchMenuItem;
    /**
     * Filled by readParam; stays null when there is no Param, and then the view model is never
     * initialized and submitSelection stores nothing.
     */
    private ParamFieldModel paramField;
    /**
     * Previously stored value for this field, used to preselect items; null when absent or not a
     * ListParamValue.
     */
    private ListParamValue selectedValue;

    /**
     * The header text is set even outside an AppCompatActivity, but the options menu and the
     * action bar setup happen only inside one.
     */
    private void setupToolbar()
    {
        binding.showingResultsText.setText(paramField != null ? paramField.getName() : "");

        FragmentActivity activity = getActivity();
        if (!(activity instanceof AppCompatActivity))
        {
            return;
        }

        setHasOptionsMenu(true);
        AppCompatActivity activity2 = (AppCompatActivity)activity;
        activity2.setSupportActionBar(binding.toolbar);

        ActionBar bar = activity2.getSupportActionBar();
        if (bar != null)
        {
            // The Up slot shows a white-tinted clear icon labelled as cancel; pressing it arrives
            // as android.R.id.home in onOptionsItemSelected.
            bar.setHomeAsUpIndicator(DrawableUtil.getTintedDrawable(getContext(), R.color.white,
                    com.zennetec.requestor.mam.intune.R.drawable.ic_clear));
            bar.setHomeActionContentDescription(R.string.cancel);

            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
        }
    }

    private void setupList()
    {
        // Falls back to single-select when there is no field.
        boolean multiSelect = paramField != null && paramField.isListMultiselect();
        adapter = new ParamListAdapter(eventBus, multiSelect);
        // The list view model receives item taps directly; the fragment only sees their effects
        // through LiveData.
        adapter.setSelectionListener(viewModel);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void setupSearch()
    {
        if (paramField != null && paramField.getName() != null)
        {
            binding.searchView.setHint(paramField.getName());
        }
        // Each text change refilters the list in the view model; submit does nothing beyond
        // returning true.
        binding.searchView.setOnQueryTextListener(new Search.OnQueryTextListener()
        {
            @Override
            public void onQueryTextChange(CharSequence s)
            {
                viewModel.setSearchQuery(s.toString());
            }

            @Override
            public boolean onQueryTextSubmit(CharSequence charSequence)
            {
                return true;
            }
        });
        binding.searchView.setOnOpenCloseListener(new Search.OnOpenCloseListener()
        {
            @Override
            public void onOpen()
            {
                // Opening and closing the search both clear the query text, record the list-open
                // flag and recompute the add button from the current selection state.
                binding.searchView.setQuery("", false);
                viewModel.setListOpen(true);
                updateSubmitState(viewModel.getSelectionState().isTrue());
            }

            @Override
            public void onClose()
            {
                binding.searchView.setQuery("", false);
                viewModel.setListOpen(false);
                updateSubmitState(viewModel.getSelectionState().isTrue());
            }
        });
    }

    /**
     * Puts no arguments into a Bundle; the field to edit comes from the shared view model in
     * onCreateView.
     */
    public static ParamListFragment newInstance()
    {
        ParamListFragment fragment = new ParamListFragment();
        return fragment;
    }

    private void updateItems(List<SelectedParamListItem> items)
    {
        adapter.setItems(items);
    }

    /**
     * The view model posts this event only on a single-select pick. Outside list mode that pick is
     * submitted at once, so one tap chooses and closes; in list mode the user confirms with the
     * add button.
     */
    private void onItemChanged(ParamListItem item)
    {
        if (!sharedViewModel.isListMode())
        {
            submitSelection();
        }
    }

    /**
     * The throwable itself is not shown; the user always gets the same short snackbar message.
     */
    private void showError(Throwable throwable)
    {
        SnackbarBuilder.makeShort(com.zennetec.requestor.mam.intune.R.string.err_search_list)
                .show(binding.getRoot());
    }

    /**
     * type is the value posted by the row counter's count LiveData; the counter shows the alert
     * itself.
     */
    private void showMessage(RowCounter counter, Integer type)
    {
        counter.showRemovedRowsAlert(type, binding.getRoot());
    }

    private void onSubmitClicked(View v)
    {
        submitSelection();
    }

    /**
     * Selecting or deselecting all applies to every loaded item, including items hidden by the
     * current search filter.
     */
    private void onSelectAllChanged(CompoundButton v, boolean selected)
    {
        binding.searchView.hideKeyboard();
        if (selected)
        {
            viewModel.selectAll();
        }
        else
        {
            viewModel.deselectAll();
        }
    }

    /**
     * Reads the selection at call time, so an empty list is stored as is. In list mode, only a
     * host that is a ParamHost is told to submit; outside list mode the shared model handles going
     * back.
     */
    private void submitSelection()
    {
        List<ParamListItem> selectedItems = viewModel.getSelectedItems();

        if (paramField != null)
        {
            ListParamValue value = new ListParamValue(paramField.getId(), selectedItems);
            sharedViewModel.addValue(value);
            if (sharedViewModel.isListMode())
            {
                FragmentActivity activity = getActivity();
                if (activity instanceof ParamHost)
                {
                    ((ParamHost)activity).onSubmitClicked();
                }
            }
            else
            {
                sharedViewModel.onBackPressed();
            }
        }
    }

    /**
     * A null param leaves both fields untouched. A stored value of another type is ignored, so
     * selectedValue stays null and nothing is preselected.
     */
    private void readParam(Param param)
    {
        if (param == null)
        {
            return;
        }

        paramField = param.getParamField();

        if (param.getParamValue() != null && param.getParamValue() instanceof ListParamValue)
        {
            selectedValue = (ListParamValue)param.getParamValue();
        }
    }

    /**
     * The add button shows only when all three hold: multiselect or list mode, then some selection
     * (the passed flag or the view model's own), then canSubmit. Example: multiselect with one
     * item picked gives true, true and true (canSubmit is always true for multiselect), so the
     * button shows; single-select outside list mode keeps it hidden, and taps submit through
     * onItemChanged instead.
     */
    private void updateSubmitState(boolean hasSelection)
    {
        if ((viewModel.multiselect || sharedViewModel.isListMode()) && (hasSelection || viewModel.hasSelection()) && viewModel.canSubmit())
        {
            binding.addButton.show();
        }
        else
        {
            binding.addButton.hide();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(com.zennetec.requestor.mam.intune.R.menu.menu_param_list, menu);
        // Kept so the search view can be opened from this menu item when it is chosen.
        searchMenuItem = menu.findItem(com.zennetec.requestor.mam.intune.R.id.search);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, com.zennetec.requestor.mam.intune.R.layout.fragment_param_input_list, container, false);
        binding.setSearchViewModel(eventBus);

        // Scoped to the activity, so the form and the other parameter screens share one instance;
        // the list model below is scoped to this fragment.
        sharedViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsFormViewModel.class);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ParamListViewModel.class);
        binding.setFilterViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Must run before the setup calls, because all of them read paramField.
        readParam(findParam(sharedViewModel));
        setupToolbar();
        setupSearch();
        setupList();

        // The redirection supplies the action id and request context for the list request; each
        // stays null when its source is missing.
        Redirection redirection = sharedViewModel.getRedirection();

        String requestContext = (redirection != null) ? sharedViewModel.getRedirection().getRequestContext() : null;
        String actionId = (redirection != null && sharedViewModel.getRedirection().getDestination() != null) ? sharedViewModel.getRedirection().getDestination().getActionId() : null;

        if (paramField != null)
        {
            viewModel.initialize(paramField, selectedValue, actionId, requestContext, buildParamValues(paramField, sharedViewModel));
        }

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.getSelectionState().observe(getViewLifecycleOwner(), this::updateSubmitState);
        viewModel.getFilteredItems().observe(getViewLifecycleOwner(), this::updateItems);
        viewModel.getItemSelectedEvents().observe(getViewLifecycleOwner(), this::onItemChanged);

        viewModel.getErrorEvents().observe(getViewLifecycleOwner(), this::showError);

        RowCounter dispatcher = viewModel.getDispatcher();
        // Each value posted by the row counter is shown through the counter's own alert on the
        // root view.
        dispatcher.getCountLiveData().observe(getViewLifecycleOwner(), type -> showMessage(dispatcher, type));

        binding.addButton.setOnClickListener(this::onSubmitClicked);

        return binding.getRoot();
    }

    /**
     * Received when an activity option menu item is selected.
     *
     * @param item The selected item.
     * @return Returns true if the option menu item received the event.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Submit stores the selection. Home, the clear icon, goes back through the shared model
        // without storing anything. Search opens the search view anchored to the saved menu item.
        int itemId = item.getItemId();
        if (itemId == com.zennetec.requestor.mam.intune.R.id.submit)
        {
            submitSelection();
            return true;
        }
        else if (itemId == android.R.id.home)
        {
            sharedViewModel.onBackPressed();
            return true;
        }
        else if (itemId == com.zennetec.requestor.mam.intune.R.id.search)
        {
            binding.searchView.open(searchMenuItem);
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The select-all checkbox listener is attached each time the fragment resumes.
        binding.selectAllCheckBox.setOnCheckedChangeListener(this::onSelectAllChanged);
    }
}
