/*
 * Shows a list of string values from the launching intent and returns the user's choice through
 * setResult. In single mode, onItemSelected at once returns one string as the result extra. In
 * multi mode, checkbox changes update selectionMap, and the submit action returns every value
 * marked true. The search box narrows only the displayed list, while selectionMap keeps a flag for
 * every value. As a result, Select all, Clear and submit also act on items hidden by the filter.
 * parentId goes back unchanged in both modes.
 */
package com.zennetec.mobilesky.ui.core.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.MapViewHolder;
import app.databinding.ActivityMultiselectBinding;
import databinding.MultiselectItemBinding;
import app.ui.search.MamSearchView;
import app.theme.ThemeColors2;
import app.util.DrawableUtil;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.properties.DurationLabels;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;

/**
 * The activity allowing to do single or multiple selections from the list of items.
 * The user can handle the result using the onActivityResult method.
 * Intent containts the selected values in the param “result”,
 * and the parent id in “parentId“.
 */
public class MultiselectActivity extends DaggerAppCompatActivity implements MapViewHolder.OnItemSelectedListener<String>,
        MapViewHolder.OnItemCheckedListener<String> {

    private ActivityMultiselectBinding binding;
    private SelectionAdapter adapter;
    /**
     * Observable flags bound to the layout. They are updated in place, so the binding sees changes
     * without being rebound.
     */
    private final ObservableState uiState = new ObservableState();
    /**
     * originalItems is the full values list and filteredItems is the list currently shown;
     * filtering replaces only filteredItems.
     */
    private List<String> originalItems;
    private List<String> filteredItems;

    SecurityPolicy securityPolicy;
    /**
     * Kept as a Provider and resolved when the header is set, where a null DurationLabels is
     * tolerated.
     */
    Provider<DurationLabels> settingsProvider;
    ThemeColors2 viewModel;
    ThemedActivityHelper themeHelper;

    /**
     * Maps each distinct value to its checked state; the adapter reads it whenever a row is bound.
     */
    private final Map<String, Boolean> selectionMap = new HashMap<>();

    private List<String> getValuesExtra() {
        return getIntent().getStringArrayListExtra("values");
    }

    private String getParentIdExtra() {
        return getIntent().getStringExtra("parentId");
    }

    private List<String> getSelectedValuesExtra() {
        return getIntent().getStringArrayListExtra("selectedValues");
    }

    private String getTitleExtra() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.zennetec.requestor.mam.intune.R.menu.menu_multiselect, menu);

        MenuItem searchMenuItem = menu.findItem(com.zennetec.requestor.mam.intune.R.id.search);
        SearchView searchView = (MamSearchView) searchMenuItem.getActionView();

        // Configure the search info and add any event listeners...
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Filtering runs on every text change. Returning false from onQueryTextSubmit leaves the
        // submit to the SearchView's default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                filterItems(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before initUiState, which needs originalItems to set the empty flag.
        originalItems = getValuesExtra();
        filteredItems = getValuesExtra();
        initUiState();
        securityPolicy.applyScreenProtection(getWindow());
        binding = DataBindingUtil.setContentView(this,
                com.zennetec.requestor.mam.intune.R.layout.activity_multiselect);
        binding.setUiState(uiState);
        binding.setViewModel(viewModel);
        binding.selectAllButton.setOnClickListener(this::onSelectAllClicked);
        binding.clearButton.setOnClickListener(this::onClearClicked);
        // A null DurationLabels leaves the header text as laid out.
        if (settingsProvider.get() != null) {
            binding.headerText.setText(settingsProvider.get().getHeaderText());
        }
        // initSelection must come before updateUiState and setupRecyclerView, since both read
        // selectionMap.
        initSelection();
        updateUiState();
        setupRecyclerView();
        setupToolbar();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back without setting a result, so the caller receives RESULT_CANCELED; submit
        // finishes with the checked values. Both cases still fall through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case com.zennetec.requestor.mam.intune.R.id.submit:
                submitSelection();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            final Drawable upArrow = DrawableUtil.getTintedDrawable(this, R.color.white,
                    com.zennetec.requestor.mam.intune.R.drawable.ic_clear);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.titleText.setText(getTitleExtra());
    }

    private void setupRecyclerView() {
        adapter = new SelectionAdapter(isMultiselect());
        adapter.setItems(filteredItems);
        adapter.setOnItemSelectedListener(this);
        adapter.setOnItemCheckedListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                layoutManager.getOrientation());
        final Drawable divider = getResources()
                .getDrawable(com.zennetec.requestor.mam.intune.R.drawable.shape_simple_line_divider);
        dividerItemDecoration.setDrawable(divider);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Expects both the values and selectedValues extras. Duplicate values share one entry: values
     * [A, B, A] with selectedValues [A] give {A=true, B=false}.
     */
    private void initSelection() {
        List<String> selectedValuesExtra = getSelectedValuesExtra();
        for (String value : getValuesExtra()) {
            selectionMap.put(value, selectedValuesExtra.contains(value));
        }
    }

    private void initUiState() {
        uiState.multiSelect.set(isMultiselect());
        uiState.empty.set(originalItems == null
                || originalItems.isEmpty());
    }

    private boolean isMultiselect() {
        return getIntent().getBooleanExtra("isMultiselect", false);
    }

    private void onSelectAllClicked(View view) {
        selectAll();
    }

    private void onClearClicked(View view) {
        clearSelection();
    }

    /**
     * Case-insensitive substring match over the full list, lowercasing with the default locale.
     * Example: for items Apple, grape and Kiwi, the query "AP" shows Apple and grape, and an empty
     * query restores the full list. selectionMap is untouched, so checks survive filtering.
     */
    private void filterItems(String query) {


        if (TextUtils.isEmpty(query)) {
            filteredItems = originalItems;
        } else {
            List<String> filteredList = new ArrayList<>();
            for (String searchString : originalItems) {

                if (searchString.toLowerCase().contains(query.toLowerCase())) {

                    filteredList.add(searchString);
                }
            }
            filteredItems = filteredList;
        }
        adapter.setItems(filteredItems);
    }

    /**
     * notifyDataSetChanged makes the visible rows rebind and show the new state, and updateUiState
     * refreshes hasSelection.
     */
    private void selectAll() {
        for (String key : selectionMap.keySet()) {
            selectionMap.put(key, true);
        }
        adapter.notifyDataSetChanged();
        updateUiState();
    }

    /**
     * The result follows HashMap iteration order, not the order of the values extra, and each
     * duplicate value appears once. Here the result is a string ArrayList, but onItemSelected
     * returns a single string.
     */
    private void submitSelection() {
        ArrayList<String> selectedValues = new ArrayList<>();
        for (String key : selectionMap.keySet()) {
            if (selectionMap.get(key)) {
                selectedValues.add(key);
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("result", selectedValues);
        data.putExtra("parentId", getParentIdExtra());
        setResult(RESULT_OK, data);
        finish();
    }

    private void clearSelection() {
        for (String key : selectionMap.keySet()) {
            selectionMap.put(key, false);
        }
        adapter.notifyDataSetChanged();
        updateUiState();
    }

    private void updateUiState() {
        // True when at least one value is checked, including values hidden by the current filter.
        uiState.hasSelection.set(selectionMap.containsValue(true));
    }

    @Override
    public void onItemChecked(String item, boolean isChecked) {
        selectionMap.put(item, isChecked);
        updateUiState();
    }

    /**
     * Single-selection path: finishes at once with the picked string as the result, without
     * reading selectionMap.
     */
    @Override
    public void onItemSelected(String item) {
        Intent data = new Intent();
        data.putExtra("result", item);
        data.putExtra("parentId", getParentIdExtra());
        setResult(RESULT_OK, data);
        finish();
    }

    public class ObservableState {
        public final ObservableBoolean multiSelect = new ObservableBoolean();
        public final ObservableBoolean hasSelection = new ObservableBoolean();
        public final ObservableBoolean empty = new ObservableBoolean();

    }


    /**
     * An inner class, so bindItem can read the activity's selectionMap and string resources
     * directly.
     */
    private class SelectionAdapter extends MapViewHolder<String> {

        public SelectionAdapter(boolean isMultiselect) {
            super(isMultiselect);
        }

        @Override
        protected void bindItem(String item, MultiselectItemBinding binding) {
            super.bindCommon(item, binding);
            String labelText;
            // An empty or null value is labelled with the none_value string; the value itself
            // stays unchanged.
            if (TextUtils.isEmpty(item)) {
                labelText = getString(com.zennetec.requestor.mam.intune.R.string.none_value);
            } else {
                labelText = item;
            }
            binding.label.setText(labelText);
            // A value missing from selectionMap shows as unchecked rather than failing to unbox
            // null.
            boolean isSelected = selectionMap.get(item) != null && selectionMap.get(item);
            binding.checkBox.setChecked(isSelected);
        }
    }


}
