/*
 * Runs a filter-editing screen for a document's backend filters. Its inputs and all later edits
 * live in a session-cached Bundle, whose key travels in the intent; getBundleFromCache reads that
 * Bundle on every call instead of holding state in fields. Child fragments and dialogs call back
 * through the listener interfaces. Each edit is merged into the cached filter map, pushed to the
 * BackendFilterFragment and mirrored as a screen state posted to the shared ParamsViewModel.
 * Cancel or back returns to the backend filter fragment, and cancelling there calls refresh, whose
 * emission writes the result into the cache and finishes. onCreate must create the view model
 * before observing it or switching fragments, because both use paramsViewModel.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.params.ParamHost;
import com.zennetec.mobilesky.ui.params.ParamsViewModel;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.AnalyticsMapper;
import com.zennetec.mobilesky.utils.AppType;
import com.zennetec.mobilesky.utils.BundleCacheKt;
import com.zennetec.mobilesky.utils.SnackbarAlerts;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AlertResponse;
import com.zennetec.sdk.utils.parcelable.Pair;

import dagger.android.support.DaggerAppCompatActivity;

import org.parceler.Parcels;

import javax.inject.Inject;

import databinding.VaultNamespace;
import app.actions.RedirectDialogFragment;
import app.filter.ui.FilterActionListener;
import app.filter.ui.FilterScreenType;
import app.filter.ui.FilterUtils;
import app.filter.ui.FilterValueListFragment;
import app.paramlist.ReferenceListFragment;
import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory;

import app.alerts.AlertMessageFormatter;
import logging.Logger;
import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;

public class FilterActivity extends DaggerAppCompatActivity implements FilterActionListener, ParamHost, RedirectDialogFragment.RedirectListener, ActionManager.AlertResultListener {
    /**
     * Keys the caller uses to read the extras of the result intent that finishWithAlertResult
     * builds.
     */
    public static final String RESULT_KEY_ALERTS_LIST = "resultKeyAlertsList";
    public static final String RESULT_KEY_DISMISS_SCREEN = "resultKeyDismissScreen";
    public static final String RESULT_KEY_DESTINATION_SCREEN = "resultKeyDestinationScreen";
    public static final String RESULT_KEY_REDIRECTION = "resultKeyRedirection";
    public static final String RESULT_KEY_ALERTS_REQUIRE_DISMISSAL = "resultKeyAlertsRequireDismissal";

    /**
     * These fields are filled by dagger-android injection during DaggerAppCompatActivity's
     * onCreate, so they can be used only after super.onCreate has run.
     */
    @Inject ViewModelFactory viewModelFactory;
    @Inject ThemedActivityHelper themedActivityHelper;
    @Inject TabManager menuDestinationHelper;
    @Inject ThemeColors2 themeColors;
    @Inject SecurityPolicy securityPolicy;
    @Inject Provider<AnalyticsTracker> analyticsProvider;
    @Inject
    AlertMessageFormatter alertMessageBuilder;

    /**
     * Set in initViewModel; every method that touches it relies on onCreate having run first.
     */
    private ParamsViewModel paramsViewModel;

    /**
     * Fills the caller's map with the application source, a default sort name from resources, and
     * the applet name and type taken from the tracker, then records OPEN_SORTING_DIALOG with that
     * map, so the map passed in is changed.
     */
    private void logSortingDialogOpened(AnalyticsTracker analyticsTracker, Map<String, Object> eventProperties) {
        eventProperties.put(AnalyticsTracker.PropertyKey.APPLICATION_NAME.getKeyName(), AnalyticsMapper.toAnalyticsSource(AppType.fromRequestorDefault()).getValue());
        eventProperties.put(AnalyticsTracker.PropertyKey.FILTER_SORT_NAME.getKeyName(), getString(R.string.default_string));
        eventProperties.put(AnalyticsTracker.PropertyKey.APPLET_NAME.getKeyName(), analyticsTracker.getAppletName());
        eventProperties.put(AnalyticsTracker.PropertyKey.APPLET_TYPE.getKeyName(), analyticsTracker.getScreenType());

        analyticsTracker.addEvent(AnalyticsTracker.EventName.OPEN_SORTING_DIALOG.getEventName(), eventProperties);
    }

    /**
     * The filter and category maps are flattened to lists of their values; the keys are dropped
     * and rebuilt from getId when read back. beFilters must not be null because values() is called
     * on it, while null categories become an empty list.
     */
    public static Intent createIntent(String filterId, String documentId, Context context, HashMap<String, CellFilter> beFilters, HashMap<String, Category> categories, boolean isError) {
        Intent selectionFilterIntent = new Intent(context, FilterActivity.class);

        Bundle arguments = new Bundle();
        arguments.putString("documentId", documentId);
        arguments.putString("filter_id", filterId);
        arguments.putParcelable("be_filters", Parcels.wrap(new ArrayList(beFilters.values())));
        arguments.putParcelable("be_filter_categories", Parcels.wrap(categories != null ? new ArrayList(categories.values()) : new ArrayList<Category>()));
        arguments.putBoolean("filter_api_error", isError);

        // getBundleFromCache later expects these extras to carry a string under
        // filter_activity_bundle_cache_key, which it uses to look the Bundle up in the session.
        selectionFilterIntent.putExtras(BundleCacheKt.wrapBundle(arguments, "filter_activity_bundle_cache_key"));

        return selectionFilterIntent;
    }

    /**
     * Rebuilds an id-keyed map on every call. If the stored list is absent it returns an empty
     * map, and for duplicate ids the later entry wins. Changes to the returned map reach the cache
     * only when onCategorySelected writes the list back.
     */
    private HashMap<String, Category> getCategoriesFromArguments() {
        ArrayList<Category> argList = Parcels.unwrap(getBundleFromCache().getParcelable("be_filter_categories"));
        if (argList == null)
            return new HashMap<>();

        HashMap<String, Category> map = new HashMap<>();
        for (Category arg : argList)
            map.put(arg.getId(), arg);

        return map;
    }

    /**
     * Same rebuild as for categories. Callers such as onFilterEdited change the returned map and
     * must then write its values back to the cache for the change to persist.
     */
    private HashMap<String, CellFilter> getFiltersFromArguments() {
        ArrayList<CellFilter> beFilters = Parcels.unwrap(getBundleFromCache().getParcelable("be_filters"));

        if (beFilters == null)
            return new HashMap<>();

        HashMap<String, CellFilter> map = new HashMap<>();
        for (CellFilter filter : beFilters) {
            map.put(filter.getId(), filter);
        }

        return map;
    }

    private void initViewModel() {
        // Scoped to this activity, so the same view model instance is kept across configuration
        // changes.
        paramsViewModel = new ViewModelProvider(this, this.viewModelFactory).get(ParamsViewModel.class);

    }

    @Override
    public void onActionConfirmed(ActionManager.WriteBackAction writeBackAction) {
        //Do nothing
    }

    @Override
    public void onSubmitClicked() {
        //Do nothing
    }

    /**
     * Any refresh emission closes the screen. onCancelClicked triggers it from the backend filter
     * state. The caller gets the key of the cached bundle, which then holds is_filtered and the
     * picked filters as the list's request sends them (be_params).
     */
    private void onViewModelFinished(Void aVoid) {
        // allMatch on an empty list is true, so no filters gives is_filtered false. With two
        // filters where one has a selection that FilterUtils does not treat as unfiltered,
        // allMatch is false and is_filtered becomes true.
        ArrayList<CellFilter> filters = new ArrayList<>(getFiltersFromArguments().values());
        getBundleFromCache().putBoolean("is_filtered", !filters.stream().allMatch(FilterUtils::isUnfiltered));
        // be_params always holds a single ListParamFilterValue that pairs the filter_id argument
        // with every cached filter.
        getBundleFromCache().putParcelable("be_params", Parcels.wrap(new ArrayList<>(Collections.singletonList(new ListParamFilterValue(getBundleFromCache().getString("filter_id"), filters)))));
        // Only the cache key is returned; the caller reads is_filtered and be_params from the
        // session Bundle it names.
        setResult(Activity.RESULT_OK, new Intent().putExtra("filter_activity_bundle_cache_key", getIntent().getStringExtra("filter_activity_bundle_cache_key")));
        finish();
    }

    private void observeViewModel() {
        // Observing with the activity as lifecycle owner ties delivery to this activity's
        // lifecycle.
        paramsViewModel.getRefreshLiveData().observe(this, this::onViewModelFinished);
    }

    private void showFragment(Fragment targetFragment, String tag) {
        // Replaces the container's content without a back stack entry; commit() runs
        // asynchronously, so the fragment is not attached when this returns.
        getSupportFragmentManager().beginTransaction().replace(com.zennetec.cabrillo.R.id.container, targetFragment, tag).commit();
    }

    private void showFragmentWithBackStack(Fragment targetFragment, String tag) {
        // Same as showFragment, but the replacement is recorded on the fragment back stack.
        getSupportFragmentManager().beginTransaction().replace(com.zennetec.cabrillo.R.id.container, targetFragment, tag).addToBackStack(null).commit();
    }

    private void showAlertError(List<AlertModel> alerts, boolean isFailed) {
        // A zero-size alert list skips the formatter and yields empty text, so the generic
        // err_making_action message is used. That message is also used when the formatter returns
        // empty text. isFailed picks the fail style over the error style in both cases.
        int quantityToPush = 0;

        boolean equals = alerts.size() == quantityToPush;

        String alertText = equals ? "" : alertMessageBuilder.format(alerts);

        SnackbarBuilder alert;
        if (TextUtils.isEmpty(alertText)) {
            if (isFailed) {
                alert = SnackbarAlerts.createFailAlert(getString(R.string.err_making_action));
            } else
                alert = SnackbarAlerts.createErrorAlert(getString(R.string.err_making_action));
        } else if (isFailed) {
            alert = SnackbarAlerts.createFailAlert(alertText);
        } else {
            alert = SnackbarAlerts.createErrorAlert(alertText);
        }

        showAlertMessage(alert);
    }

    private void showAlertMessage(SnackbarBuilder builder) {

    }

    private void showFragmentForState(FilterScreenType state) {
        // Reuses the fragment already registered under each state's tag and posts that state to
        // the view model. Both list states share FilterValueListFragment.TAG.
        String tag;
        Fragment fragment;
        switch (state) {
            case FILTER_VALUE_SORT_LIST:
                tag = FilterValueListFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                showFragment(fragment, tag);
                paramsViewModel.postState(FilterScreenType.FILTER_VALUE_SORT_LIST);
                break;

            case VALUE_FILTER_FRAGMENT:
                tag = FilterValueListFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                showFragment(fragment, tag);
                paramsViewModel.postState(FilterScreenType.VALUE_FILTER_FRAGMENT);
                break;
            case REFERENCE_LIST_FRAGMENT:
                tag = ReferenceListFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);
                showFragment(fragment, tag);
                paramsViewModel.postState(FilterScreenType.REFERENCE_LIST_FRAGMENT);
                break;
            case BACKEND_FILTER_STATE_FRAGMENT:
                tag = BackendFilterFragment.TAG;
                fragment = getSupportFragmentManager().findFragmentByTag(tag);

                // The first visit creates the backend fragment and adds a back stack entry; later
                // visits reattach the existing instance without one.
                if (fragment == null)
                    showFragmentWithBackStack(BackendFilterFragment.newInstance(), tag);
                else
                    showFragment(fragment, tag);
                paramsViewModel.postState(FilterScreenType.BACKEND_FILTER_STATE_FRAGMENT);
                break;
        }
    }

    // The sorting filter is kept under the empty key and holds at most two selected values
    private void mergeSortingFilter(CellFilter filter, HashMap<String, CellFilter> filters) {
        CellFilter existingFilter = filters.get("");
        // Case order: no stored sort filter means the incoming filter is stored as is. An empty
        // incoming selection clears the stored one. An empty stored selection takes the incoming
        // selection. Otherwise the result is rebuilt below.
        if (existingFilter == null) {
            filters.put("", filter);
        } else {
            if (filter.getSelectedValues().isEmpty()) {
                existingFilter.clearSelection();
            } else {
                List<Pair<String, String>> newSelection = new ArrayList<>();
                if (existingFilter.getSelectedValues().isEmpty()) {
                    existingFilter.setSelection(filter.getSelectedValues());
                } else {
                    // The cast holds because onFilterEdited calls this only for ItemSorting. When
                    // this check passes, the incoming sort's own values are removed from the
                    // previous selection and its first leftover is kept; otherwise the first
                    // stored value is kept. Example of the first path: stored [X, A1], incoming
                    // values {A1, A2}, incoming selected [A2]; removal leaves [X], so the result
                    // is [X, A2].
                    if (CollectionUtils.containsAll(((ItemSorting) filter).getSortingAllValues(), existingFilter.getSelectedValues())) {
                        List<Pair<String, String>> previousList = existingFilter.getSelectedValues();
                        previousList.removeAll(((ItemSorting) filter).getSortingAllValues());

                        if (!previousList.isEmpty())
                            newSelection.add(previousList.get(0));
                    } else {
                        newSelection.add(existingFilter.getSelectedValues().get(0));
                    }

                    // The incoming filter's first selected value is always appended last, so the
                    // newest choice comes after the one kept from before.
                    newSelection.add(filter.getSelectedValues().get(0));
                    existingFilter.setSelection(newSelection);
                }
            }
        }
    }

    private void finishWithAlertResult(List<AlertModel> alerts, boolean dismissScreen, DestinationScreen destinationScreen, Redirection redirection, boolean alertsRequireDismissal) {
        Intent intent = new Intent();

        // Everything except dismissScreen is wrapped with Parcels, alertsRequireDismissal
        // included, so the caller must unwrap those extras rather than read them as plain values.
        intent.putExtra(RESULT_KEY_ALERTS_LIST, Parcels.wrap(alerts));
        intent.putExtra(RESULT_KEY_DISMISS_SCREEN, dismissScreen);
        intent.putExtra(RESULT_KEY_DESTINATION_SCREEN, Parcels.wrap(destinationScreen));
        intent.putExtra(RESULT_KEY_REDIRECTION, Parcels.wrap(redirection));
        intent.putExtra(RESULT_KEY_ALERTS_REQUIRE_DISMISSAL, Parcels.wrap(alertsRequireDismissal));

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public static void startForResult(String filterId, String documentId, Fragment fragment, HashMap<String, CellFilter> beFilters, HashMap<String, Category> categories, int requestCode, boolean isError) {
        // The fragment must be attached, since its context is needed to build the intent. The
        // result comes back to that fragment's onActivityResult with requestCode.
        Intent intent = createIntent(filterId, documentId, fragment.getContext(), beFilters, categories, isError);
        fragment.startActivityForResult(intent, requestCode);
    }

    private ArrayList<Category> updateCategorySelection(Category category) {
        // Example with categories {all, a, b}: picking all stores it and sets a and b unselected.
        // Picking a stores a; if no category is then selected, all is set selected, otherwise all
        // is set unselected. The All entry itself is counted in that scan.
        HashMap<String, Category> categories = getCategoriesFromArguments();

        // The id of the All category comes from a string resource, so categories from the backend
        // must use that same id.
        final String idOfAll = getResources().getString(R.string.id_all);
        if (category.getId().equals(idOfAll)) {
            for (String channelId: categories.keySet())
                if (channelId.equals(category.getId())) {
                    categories.put(category.getId(), category);
                }
                else {
                    Category deactivatedCategory = categories.get(channelId);
                    if (deactivatedCategory != null) {
                        deactivatedCategory.setSelected(false);
                    }
                }
        } else {
            categories.put(category.getId(), category);

            boolean allCategoriesHasBeenDeselected = true;

            for (String channelId: categories.keySet()) {
                Category currentCategory = categories.get(channelId);

                if (currentCategory != null && currentCategory.isSelected()) {
                    allCategoriesHasBeenDeselected = false;
                    break;
                }
            }

            Category allCategory = categories.get(idOfAll);

            if (allCategory != null) {
                allCategory.setSelected(allCategoriesHasBeenDeselected);
            }
        }

        return new ArrayList<>(categories.values());
    }

    @Override
    public void onFilterSelected(CellFilter filter) {
        if(filter instanceof ItemSorting) {
            // Sorting filters get their own list fragment under a fixed tag, which is reused with
            // the new filter when present.
            Fragment filterFragment = getSupportFragmentManager().findFragmentByTag("filter_sort_list");
            if (filterFragment == null) {
                filterFragment = FilterValueListFragment.newInstance(filter);
            } else {
                ((FilterValueListFragment)filterFragment).setFilter(filter);
            }
            paramsViewModel.postState(FilterScreenType.FILTER_VALUE_SORT_LIST);
            showFragment(filterFragment, "filter_sort_list");
        }

        // Only ListFilter instances go on to the display-type switch below; any other type stops
        // here.
        if (!(filter instanceof ListFilter)) {
            return;
        }

        String tag = null;
        switch (((FiltersModel) filter).getDisplayType()) {
            // Reference lists are tagged by filter id, so each filter keeps its own fragment and
            // back stack entry. A fragment found again is shown as it is, without being given the
            // new filter.
            case REFERENCE_LIST_FILTER:
                tag = filter.getId();
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

                if (fragment == null) {
                    fragment = ReferenceListFragment.newInstance(
                            filter,
                            ((ListFilter)filter).getOperator().getListFilter().getId(),
                            getBundleFromCache().getString("documentId")
                    );
                }
                paramsViewModel.postState(FilterScreenType.REFERENCE_LIST_FRAGMENT);
                showFragmentWithBackStack(fragment, tag);
                break;
            default:
                // All other list display types share one fragment, which is handed the new filter
                // through setFilter.
                tag = "filter_value_list";
                Fragment filterFragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (filterFragment == null) {
                    filterFragment = FilterValueListFragment.newInstance(filter);
                } else {
                    ((FilterValueListFragment)filterFragment).setFilter(filter);
                }
                paramsViewModel.postState(FilterScreenType.VALUE_FILTER_FRAGMENT);
                showFragment(filterFragment, tag);
        }
    }

    @Override
    public void onFilterValueChanged(CellFilter filter, boolean isDeselect) {
        // The time picker works on filter.copy() cast to DateFilter, not on the instance passed
        // in; any other filter type would throw ClassCastException here.
        DateFilter dateFilter = (DateFilter) filter.copy();
        TimePickerDialogFragment
                .Companion
                .newInstance(dateFilter, isDeselect)
                .show(getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
    }

    @Override
    public void onFilterToggled(CellFilter filter, boolean isChecked) {
        // Unlike the date case, the duration picker gets the filter instance itself, cast to
        // DurationFilter.
        DurationPickerDialog
                .Companion
                .newInstance((DurationFilter) filter, isChecked)
                .show(getSupportFragmentManager(), DurationPickerDialog.class.getSimpleName());
    }

    @Override
    public void onRedirectionAccepted(String alertId, String redirectUrl) {
        AnalyticsTracker tracker = this.analyticsProvider.get();
        // The tracker is checked because the provider's result is treated as possibly null.
        if (tracker != null) {
            tracker.trackConfirmationAction(alertId, redirectUrl);
        }
    }

    @Override
    public void onAlertsLoaded(List<AlertModel> alerts, boolean dismissScreen, DestinationScreen destinationScreen, Redirection redirection, Map<String, AlertResponse.AttachmentResponse> unsentAttachments, boolean alertsRequireDismissal) {
        // Loading alerts ends the screen right away, handing the alerts and navigation data to the
        // caller.
        finishWithAlertResult(alerts, dismissScreen, destinationScreen, redirection, alertsRequireDismissal);
    }

    @Override
    public void onFilterCleared(CellFilter filter) {
        // A null filter is ignored. Otherwise the filter is merged and cached through
        // onFilterEdited before the backend fragment redraws its selection, so the redraw sees the
        // merged state.
        if (filter == null) {
            return;
        }

        onFilterEdited(filter);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        if (fragment instanceof BackendFilterFragment) {
            ((BackendFilterFragment) fragment).refreshSelection();
        }
    }

    public Bundle getBundleFromCache() {
        // Every read and write of screen state goes through this lookup. Without the key extra it
        // logs and throws, so the activity cannot run unless it was started through createIntent.
        String arguments = getIntent().getStringExtra("filter_activity_bundle_cache_key");
        if (arguments == null) {
            Logger.d("No extras provided via a bundle cache key");
            throw new RuntimeException("Must provide a bundle to FilterActivity via safe arguments.");
        }
        return SkyNowApp.getSession().getBundle(arguments);
    }

    public void setProgressVisible(boolean visible) {
        // The same flag goes both to the view model's input-enabled state and to the backend
        // fragment's progress indicator.
        paramsViewModel.setInputEnabled(visible);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        if (fragment instanceof BackendFilterFragment) {
            ((BackendFilterFragment) fragment).setProgress(visible);
        }
    }

    @Override
    public void onCategorySelected(Category category) {
        // The updated list is written back to the cache first, so later reads of categories see
        // the new selection, and is then pushed to the backend fragment.
        ArrayList<Category> updatedCategories = updateCategorySelection(category);

        getBundleFromCache().putParcelable("be_filter_categories", Parcels.wrap(updatedCategories));

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        if (fragment instanceof BackendFilterFragment) {
            ((BackendFilterFragment) fragment).updateCategories(updatedCategories);
        }
    }

    @Override
    public void onFiltersReset() {
        // Resets the fragment to the filters as last written to the cache, then disables input
        // through the view model.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        ((BackendFilterFragment) fragment).setFilters(getFiltersFromArguments());
        paramsViewModel.setInputEnabled(false);
    }

    @Override
    public void onCancelClicked() {
        // When leaving the sort list while the sort filter exists and has no selected values, an
        // OPEN_SORTING_DIALOG event is logged. The cached filters are rebuilt for each of the two
        // checks.
        if (paramsViewModel.getStateLiveData().getValue() == FilterScreenType.FILTER_VALUE_SORT_LIST) {
            if (analyticsProvider.get() != null
                    && getFiltersFromArguments().get("")!= null
                    && getFiltersFromArguments().get("").getSelectedValues().isEmpty()) {
                logSortingDialogOpened(analyticsProvider.get(), new HashMap<>());
            }
        }

        // From the backend filter screen, cancel refreshes the view model, which leads to
        // onViewModelFinished and finishing. From any other state it returns to the backend filter
        // screen.
        if (paramsViewModel.getStateLiveData().getValue() == FilterScreenType.BACKEND_FILTER_STATE_FRAGMENT) {
            paramsViewModel.refresh();
        } else {
            showFragmentForState(FilterScreenType.BACKEND_FILTER_STATE_FRAGMENT);
        }
    }

    @Override
    public void onFilterEdited(CellFilter filter) {
        // The order matters. The filter is merged into a fresh map, the whole list is written back
        // to the cache so onFiltersReset and onViewModelFinished read the edit, and only then are
        // the progress flag and the fragment updated.
        HashMap<String, CellFilter> beFilters = getFiltersFromArguments();
        if (filter instanceof ItemSorting) {
            mergeSortingFilter(filter, beFilters);
        } else {
            beFilters.put(filter.getId(), filter);
        }

        getBundleFromCache().putParcelable("be_filters", Parcels.wrap(new ArrayList<>(beFilters.values())));

        setProgressVisible(true);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        if (fragment instanceof BackendFilterFragment) {
            ((BackendFilterFragment) fragment).updateFilters(new ArrayList<>(beFilters.values()));
        }
    }

    @Override
    public void onBackPressed() {
        // Back never pops the fragment back stack directly; it follows the same path as cancel.
        onCancelClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applying screen protection
        securityPolicy.applyScreenProtection(getWindow());

        VaultNamespace binding = DataBindingUtil.setContentView(this, R.layout.activity_filter);
        // The view model must exist before observeViewModel and before any fragment switch, since
        // both use it.
        initViewModel();
        observeViewModel();

        // After recreation the FragmentManager restores the fragments on its own, so the initial
        // screen is shown only on first creation.
        if (savedInstanceState == null) {
            showFragmentForState(FilterScreenType.BACKEND_FILTER_STATE_FRAGMENT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button follows the same path as cancel, and the default handling
            // still runs afterwards.
            onCancelClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFilterApplied(CellFilter filter) {
        if (filter == null) {
            return;
        }

        onFilterEdited(filter);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        if (fragment instanceof BackendFilterFragment) {
            ((BackendFilterFragment) fragment).refreshSelection();
        }
    }

    @Override
    public void onSelectAllChanged(boolean isChecked) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(BackendFilterFragment.TAG);
        // Forwards the select-all toggle to the backend fragment when it is attached under its
        // tag.
        if (fragment instanceof BackendFilterFragment) {
            ((BackendFilterFragment) fragment).setSelectAll(isChecked);
        }
    }

    @Override
    public void onAlertsShown(List<AlertModel> alerts, boolean isFailed) {
        showAlertError(alerts, isFailed);
        // Sets the result to cancelled after showing the alerts, but does not finish the activity.
        setResult(Activity.RESULT_CANCELED, null);
    }
}
