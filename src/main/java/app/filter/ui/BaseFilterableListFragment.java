/*
 * Runs a list screen whose items can be filtered, sorted and grouped into categories, and
 * subclasses supply the view model, the screen setup and the list refresh. Active filters and
 * categories live in two id-keyed maps that survive recreation through the saved-state bundle.
 * View model LiveData drives the filter menu item, and that menu item then shows filters inline in
 * a child FilterFragment or in a drawer, or starts FilterActivity when filters are active. The
 * result of FilterActivity returns through onActivityResult and replaces both maps. Param values
 * passed in the arguments preselect sort options, filter values and categories, and clicking an
 * item either runs its action or pushes a form destination.
 */
package app.filter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import status.RequestState;
import status.RequestStatus;

import app.document.FavoriteScreenFragment;
import app.document.PhoneOptionsDialogFragment;
import app.document.ReportFilterViewModel;
import app.document.DocumentViewModel;

import javax.inject.Provider;
import logging.Logger;
import app.actions.FavoriteScreenViewModel;
import app.util.AccessibilityUtil;
import app.util.DrawableUtil;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen;
import com.zennetec.mobilesky.utils.AnalyticsMapper;
import com.zennetec.mobilesky.utils.AppType;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.AnalyticsTracker.PropertyKey;
import com.zennetec.sdk.analytics.AnalyticsTracker.EventName;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.BooleanFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DataType;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.OrderOptions;
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.utils.parcelable.Pair;

import app.documents.form.FormScreenFragment;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base fragment for fragments that display a list of items that can be filtered.
 */
public abstract class BaseFilterableListFragment<I extends ListTemplateItem> extends FavoriteScreenFragment implements PhoneOptionsDialogFragment.PhoneOptionListener {

    /**
     * Bundle key under which onSaveInstanceState stores the values of cellFilters and under which
     * restoreFilters reads them back.
     */
    private final String serverFilterKey = "server_filter";
    /**
     * Bundle key for the values of filterCategories, used in the same save and restore pair as
     * serverFilterKey.
     */
    private final String filterCategoryKey = "filter_category";
    /**
     * Looked up in onViewCreated and may stay null if the layout has no drawer, so every drawer
     * helper below checks for null first.
     */
    private DrawerLayout drawerLayout;
    /**
     * Assigned in onCreateOptionsMenu. It stays null when the parent is a FormScreenFragment, in
     * which case updateFilterMenu and setFilterButtonIcon leave it alone.
     */
    private MenuItem filterMenuItem;
    /**
     * Filters handed to FilterActivity, keyed by filter id so a later entry with the same id
     * replaces an earlier one. showFilters fills it only while it is empty, a FilterActivity
     * result replaces it whole, and updateFilterState swaps in an empty map.
     */
    private HashMap<String, CellFilter> cellFilters = new HashMap<>();
    /**
     * Categories keyed by id, including the synthetic "all" category that showFilters adds when
     * there is more than one category.
     */
    private HashMap<String, Category> filterCategories = new HashMap<>();
    /**
     * Set when FilterActivity is started and cleared on every result for its request code, so
     * several taps on the menu item start only one activity.
     */
    private boolean filterActivityOpen;
    /**
     * Queried on each analytics call through getAnalytics rather than held as a tracker instance.
     */
    Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Builds the dial and SMS intents in onOptionSelected.
     */
    IntentFactory intentFactory2;

    /**
     * Initialization hook.
     */
    protected abstract void initializeScreen();

    /**
     * @return {@link ReportFilterViewModel}
     */
    @NonNull
    @Override
    public abstract ReportFilterViewModel<I> createViewModel();

    /**
     * Adds the application name, the current number of active filters (three entries in
     * cellFilters gives 3), whether any category is defined, and the applet name and type, then
     * records one open-filters-dialog event with those data points.
     */
    private void addAnalyticsParams(AnalyticsTracker analytics, Map<String, Object> dataPoints) {
        dataPoints.put(PropertyKey.APPLICATION_NAME.getKeyName(), AnalyticsMapper.toAnalyticsSource(AppType.fromRequestorDefault()).getValue());
        dataPoints.put(PropertyKey.FILTER_FIELDS_COUNT.getKeyName(), cellFilters.size());
        dataPoints.put(PropertyKey.FILTER_CATEGORIES_DEFINED.getKeyName(), !filterCategories.isEmpty());
        dataPoints.put(PropertyKey.APPLET_NAME.getKeyName(), analytics.getAppletName());
        dataPoints.put(PropertyKey.APPLET_TYPE.getKeyName(), analytics.getScreenType());

        analytics.addEvent(EventName.OPEN_FILTERS_DIALOG.getEventName(), dataPoints);
    }

    /**
     * @return The favorite id from the fragment arguments.
     */
    @Nullable
    @Override
    protected String getFavoriteId() {
        // An empty arguments bundle is treated as having no favorite, and null is returned after a
        // debug log.
        Bundle arguments = getArgumentsBundle();
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
            return null;
        }

        return arguments.getString("FAVORITE_ID");
    }

    /**
     * Returns whatever the provider yields, and callers such as onFilterMenuClicked and
     * logCallAction check the result for null.
     */
    @Nullable
    protected AnalyticsTracker getAnalytics() {
        return analyticsProvider.get();
    }

    /**
     * @return The params for this document.
     */
    @Nullable
    protected List<ParamValue<?>> getDocumentFilters() {
        // Param values are hidden while the view model reports allCollapsed or busy.
        // resetFilterState sets busy when params existed, so after a reset this returns null and
        // the params stop being applied again.
        Bundle arguments = getArgumentsBundle();
        if (createViewModel().allCollapsed || createViewModel().isBusy()) {
            return null;
        }
        if (arguments.isEmpty()) {
            Logger.d("Fragment without arguments");
            return null;
        }
        // Unwraps the parcel stored under ARG_DOCUMENT_FILTERS into a list of param values.
        return ParamValue.unwrapParcelList(arguments.getParcelable("ARG_DOCUMENT_FILTERS"));
    }

    /**
     * Passed as the form name when FormScreenFragment arguments are built in
     * createItemDestination, and subclasses override it to supply a name.
     */
    protected String getDefaultFormName() {
        return null;
    }

    /**
     * Restores active filters and categories from a saved bundle.
     */
    private void restoreFilters(Bundle savedInstanceState) {
        // Only runs on recreation. On first creation the maps stay empty until showFilters or a
        // FilterActivity result fills them.
        if (savedInstanceState != null) {
            ArrayList<CellFilter> list = savedInstanceState.getParcelableArrayList(serverFilterKey);
            if (list != null) {
                for (CellFilter item : list) {
                    // Keeps only FiltersModel and ItemSorting entries, which are the same two
                    // kinds that showFilters copies from the filter list.
                    if (item instanceof FiltersModel || item instanceof ItemSorting) {
                        cellFilters.put(item.getId(), item);
                    }
                }
            }

            ArrayList<Category> categoryList = savedInstanceState.getParcelableArrayList(filterCategoryKey);
            if (categoryList != null) {
                for (Category item : categoryList) {
                    filterCategories.put(item.getId(), item);
                }
            }
        }
    }

    /**
     * Applies the sort and filter selections from the document's param values to the given filters.
     */
    @SuppressWarnings("unchecked")
    private List<? extends CellFilter> applyParamFilters(List<? extends CellFilter> filterModels) {
        // Returns only the filters that some param value touched, each once because filterMap is
        // keyed by id, and the order of that list follows HashMap iteration rather than the input
        // order.
        List<ParamValue<?>> paramValues = getDocumentFilters();
        Map<String, CellFilter> filterMap = new HashMap<>();
        List<Pair<String, String>> sort = new ArrayList<>();

        if (paramValues != null) {
            for (ParamValue param : paramValues) {
                if (param instanceof ListParamFilterValue) {
                    List<ListParamFilterValue.FilterConditions> nestedFilterConditions =
                            ((ListParamFilterValue) param).getFilterValue();

                    // The sort id always comes from the first sorting of the first param value,
                    // whichever param is being looked at.
                    String sortId = getSortingId(paramValues);
                    // Sorting is applied only when that sort id exists and the current param also
                    // carries a non-empty sorting list.
                    if (sortId != null && param.getSortingValue() != null && !param.getSortingValue().isEmpty()) {
                        // set sort values
                        for (CellFilter filterItem : filterModels) {
                            if (filterItem instanceof ItemSorting && filterItem.getId().equals(sortId)) {
                                for (OrderOptions orderOptions : ((ItemSorting) filterItem).getItems()) {
                                    // An order option matches when its ascending flag equals the
                                    // flag of the param's first sorting; the two branches split
                                    // that one test into the true and false cases. A match appends
                                    // a "title^flag" key paired with the sort id, for example
                                    // ("Name^true", sortId), and the same growing list is set as
                                    // the selection.
                                    if (orderOptions != null && orderOptions.isAscending() &&
                                            (orderOptions.isAscending() == ((ListParamFilterValue.ItemSortings) param.getSortingValue().get(0)).isAscending())) {

                                        sort.add(new Pair<>(orderOptions.getTitle().concat("^").concat(String.valueOf(orderOptions.isAscending()))
                                                , sortId));
                                        filterItem.setSelection(sort);
                                        filterMap.put(sortId, filterItem);
                                    } else if (orderOptions != null && !orderOptions.isAscending() &&
                                            (orderOptions.isAscending() == ((ListParamFilterValue.ItemSortings) param.getSortingValue().get(0)).isAscending())) {
                                        sort.add(new Pair<>(orderOptions.getTitle().concat("^").concat(String.valueOf(orderOptions.isAscending()))
                                                , sortId));
                                        filterItem.setSelection(sort);
                                        filterMap.put(sortId, filterItem);
                                    }
                                }
                            }
                        }
                    }

                    // set filter values
                    for (ListParamFilterValue.FilterConditions flConditions : nestedFilterConditions) {
                        for (CellFilter filterItem : filterModels) {
                            if (filterItem.getId().equals(flConditions.getId())) {
                                for (ListParamFilterValue.Operations operation : flConditions.getOperations()) {
                                    for (int j = 0; j < operation.getValue().size(); j++) {
                                        // Each operation value is read as a JsonElement and turned
                                        // into its string form.
                                        String selectedValue = ((JsonElement) operation.getValue().get(j)).getAsString();

                                        // Text and boolean filters are cleared before each value,
                                        // so after several values only the last remains. Box,
                                        // date, slider and duration filters add and select every
                                        // value, so their selections accumulate.
                                        if (filterItem instanceof TextFilter) {
                                            filterItem.clear();
                                            filterItem.addValue(selectedValue);
                                            filterItem.selectValue(selectedValue);
                                        }

                                        if (filterItem instanceof BoxFilter) {
                                            filterItem.addValue(selectedValue);
                                            filterItem.selectValue(selectedValue);
                                        }

                                        //set list values
                                        if (filterItem instanceof ListFilter) {
                                            DataType listFilterType = ((ListFilter) filterItem).getDataType();
                                            // set choice list values
                                            if (listFilterType == DataType.CHOICE_LIST) {
                                                for (Pair<String, String> allValues : filterItem.getAllValues()) {
                                                    if (allValues.getSecond().equals(selectedValue)) {
                                                        filterItem.selectValue(allValues);
                                                    }
                                                }
                                            }

                                            // set ref list values
                                            if (listFilterType == DataType.REFERENCE_LIST) {
                                                // A reference list has no local title for the value,
                                                // so an empty title is paired with the value as the
                                                // second element.
                                                filterItem.selectReferenceValue(new Pair<>("", selectedValue));
                                            }
                                        }

                                        if (filterItem instanceof DateFilter) {
                                            filterItem.addValue(selectedValue);
                                            filterItem.selectValue(selectedValue);
                                        }

                                        if (filterItem instanceof SliderFilter) {
                                            filterItem.addValue(selectedValue);
                                            filterItem.selectValue(selectedValue);
                                        }

                                        if (filterItem instanceof DurationFilter) {
                                            filterItem.addValue(selectedValue);
                                            filterItem.selectValue(selectedValue);
                                        }

                                        if (filterItem instanceof BooleanFilter) {
                                            filterItem.clear();
                                            filterItem.addValue(selectedValue);
                                            filterItem.selectValue(selectedValue);
                                        }
                                    }
                                    // The filter is recorded after each operation, even if that
                                    // operation carried no values.
                                    filterMap.put(filterItem.getId(), filterItem);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns a new list built from the map's values.
        return new ArrayList<>(filterMap.values());
    }

    private String getFilterSourceName() {
        // Sent to FilterActivity as the filter source name, taken from the view model's filters
        // id.
        return createViewModel().getFiltersId();
    }

    /**
     * Only the first param value is looked at. For example, a non-empty sort list with an empty
     * condition list gives SORTING, two non-empty lists give FILTER_AND_SORTING, and two empty
     * lists fall through to null.
     */
    private ReportFilterViewModel.FilterSortMode getFilterDisplayMode() {
        if (getDocumentFilters() != null && getDocumentFilters().size() != 0) {
            ArrayList<ListParamFilterValue.ItemSortings> sortings = getDocumentFilters().get(0).getSortingValue();

            // if there is no sort value then, return filters...
            if (sortings == null) {
                return ReportFilterViewModel.FilterSortMode.FILTERS;
            }

            // if there is no filter value then, return sort...
            ArrayList<ListParamFilterValue.FilterConditions> filterConditions = (ArrayList<ListParamFilterValue.FilterConditions>) getDocumentFilters().get(0).getFilterValue();
            // A null condition list means sort only, while a null sort list was already mapped to
            // FILTERS above.
            if (filterConditions == null) {
                return ReportFilterViewModel.FilterSortMode.SORTING;
            }

            if (!sortings.isEmpty() && filterConditions.isEmpty()) {
                return ReportFilterViewModel.FilterSortMode.SORTING;
            } else if (!sortings.isEmpty() && !filterConditions.isEmpty()) {
                return ReportFilterViewModel.FilterSortMode.FILTER_AND_SORTING;
            } else if (sortings.isEmpty() && !filterConditions.isEmpty()) {
                return ReportFilterViewModel.FilterSortMode.FILTERS;
            }
        }
        return null;
    }

    /**
     * Gives the id of the first sorting of the first param value, or null when the list, its first
     * element or that element's sorting list is null or empty.
     */
    private String getSortingId(List<ParamValue<?>> paramValues) {
        if (paramValues != null && !paramValues.isEmpty()&&
                paramValues.get(0)!=null && paramValues.get(0).getSortingValue()!=null &&
                !paramValues.get(0).getSortingValue().isEmpty()){
            return ((ListParamFilterValue.ItemSortings) paramValues.get(0).getSortingValue().get(0)).getId();
        }
        else {
            return null;
        }
    }

    /**
     * An indefinite snackbar whose action only dismisses it, shown when the view model sends a
     * scroll event (see observeFavoriteState).
     */
    private void showLoadError() {
        SnackbarBuilder.makeWithResource(com.zennetec.requestor.mam.intune.R.string.err_loading_record, Snackbar.LENGTH_INDEFINITE)
                .setAction(com.zennetec.requestor.mam.intune.R.string.dismiss, BaseTransientBottomBar::dismiss)
                .setActionTextColorRes(R.color.alert_action_text)
                .show(getView());
    }

    /**
     * @return Whether the drawer is currently visible.
     */
    private boolean isDrawerOpen() {
        // The filter drawer sits at the end edge, the same gravity that onBackPressed, openDrawer
        // and closeDrawer use.
        return drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code that onFilterMenuClicked passes to
        // FilterActivity.startForResult.
        if (requestCode == 200) {
            // Response from FilterActivity
            if (resultCode == Activity.RESULT_OK && data != null) {
                // This will give us filters from the FilterActivity (if there are any)
                String cacheKey = data.getStringExtra("filter_activity_bundle_cache_key");
                // The result travels through a session-held bundle looked up by the cache key. A
                // missing bundle is replaced by an empty one, whose missing is_filtered flag then
                // leads to a reset.
                Bundle bundle = SkyNowApp.getSession().getBundle(cacheKey);
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // An unfiltered result clears all filter state and the open guard and returns
                // before any maps are read.
                if (!bundle.getBoolean("is_filtered", false)) {
                    resetFilterState();
                    filterActivityOpen = false;
                    return;
                }

                // Sets the view model's empty flag before the filter parcels are unwrapped.
                createViewModel().setEmptyFlag(true);

                // A null cache key only logs a message, and the method carries on with whatever
                // bundle it got.
                if (cacheKey == null) {
                    Logger.logMessage("Must use safe arguments in ItemStreamDocumentFragment!!!");
                }

                // Each of the three parcels may be absent, and a null list leaves the matching map
                // or param values untouched.
                List<CellFilter> updatedDocumentFilters = Parcels.unwrap(bundle.getParcelable("be_filters"));
                List<Category> updatedCategories = Parcels.unwrap(bundle.getParcelable("be_filter_categories"));
                List<ListParamFilterValue> updatedParamValue = Parcels.unwrap(bundle.getParcelable("be_params"));

                // The map is rebuilt from the returned list and replaces cellFilters whole, so
                // filters dropped in the activity disappear here as well. Duplicate ids keep the
                // last entry.
                if (updatedDocumentFilters != null) {
                    HashMap<String, CellFilter> filterHashMap = new HashMap<>();
                    for (CellFilter item : updatedDocumentFilters) {
                        filterHashMap.put(item.getId(), item);
                    }
                    cellFilters = filterHashMap;
                }

                if (updatedCategories != null) {
                    HashMap<String, Category> categoryHashMap = new HashMap<>();
                    for (Category item : updatedCategories) {
                        categoryHashMap.put(item.getId(), item);
                    }
                    filterCategories = categoryHashMap;
                }

                // The guard is cleared before the view model calls, so the next menu tap can open
                // the activity again.
                filterActivityOpen = false;

                //Parameter filters: create params
                if (updatedParamValue != null) {
                    // Param values are applied before the refresh, so the refresh sees them.
                    createViewModel().applyParamFilterValues(updatedParamValue);
                }

                // Refreshes with filters marked active, since this path only runs for a filtered
                // result.
                createViewModel().refreshFilters(true);
            } else {
                // A cancelled result, or one with no data, changes nothing except the open guard.
                filterActivityOpen = false;
            }
        }
    }

    /**
     * @return Whether the back button was handled by this fragment.
     */
    public boolean onBackPressed() {
        // Back closes the top child fragment first (for example the detail fragment that
        // showFilterDetail added to the back stack), then the drawer, and otherwise returns false
        // so the caller handles it.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }

        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
            return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // restoreFilters runs before initializeScreen so the subclass sees restored maps.
        // initFilterState only runs on first creation, so recreation keeps the view model's
        // selected item.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        restoreFilters(savedInstanceState);

        initializeScreen();
        if (savedInstanceState == null) {
            initFilterState();
        }
    }

    /**
     * For the current item, get the arguments that will go into a new {@link DestinationScreen}
     * @param item for which to create a {@link DestinationScreen}.
     * @return {@link DestinationScreen} of the current item.
     */
    @Nullable
    protected DestinationScreen createItemDestination(I item) {
        // Returns null unless the template is a BaseTemplateModel, which the instanceof test also
        // requires to be non-null.
        final FavoriteScreenViewModel docViewModel = createViewModel();
        if (!(docViewModel.getTypedTemplate() instanceof BaseTemplateModel)) {
            return null;
        }

        BaseTemplateModel baseTemplateModel = (BaseTemplateModel) docViewModel.getTypedTemplate();
        if (baseTemplateModel == null) {
            return null;
        }

        Bundle arguments;
        // If the full doc is present create FormScreenFragment using the full document
        // otherwise create the FormScreenFragment using the template and document id
        FullDocumentNetworkModel embeddedFullDocumentNetworkModel = item.getEmbeddedFullDocumentNetworkModel();
        if (embeddedFullDocumentNetworkModel != null) {
            arguments = FormScreenFragment.documentArguments(
                    getDocumentId(), getDocumentParams(),
                    getDocumentContext(),
                    embeddedFullDocumentNetworkModel,
                    getDocumentId(),
                    item.getId(),
                    getDefaultFormName(), getDocumentId()
            );
        } else {
            FormScreenTemplateModel formScreenTemplateModel = item.getEmbeddedFormScreen(
                    baseTemplateModel.getTitle(),
                    baseTemplateModel.getEmbeddedTemplateDocumentMetadata()
            );

            // A null or empty form screen yields no destination, and onItemClicked then pushes
            // nothing.
            if (formScreenTemplateModel == null || formScreenTemplateModel.isEmpty()) {
                return null;
            }

            arguments = FormScreenFragment.templateArguments(
                    getDocumentId(), getDocumentParams(),
                    getDocumentContext(),
                    formScreenTemplateModel,
                    getDocumentId(),
                    item.getId(),
                    getDefaultFormName()
            );
        }

        // Wraps the arguments as a static form-screen destination for the menu controller.
        return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.FORM_SCREEN, arguments);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Fragment parentFragment = getParentFragment();

        // When nested in a form screen no filter item is added, and super is not called either.
        if (parentFragment instanceof FormScreenFragment) {
            // Do not add the filter menu if parent is a FormScreenFragment
            return;
        }

        super.onCreateOptionsMenu(menu, inflater);
        // Adds the filter item with order 19. It reaches onOptionsItemSelected through its id.
        filterMenuItem = menu.add(Menu.NONE, com.zennetec.requestor.mam.intune.R.id.filter, 19,
                com.zennetec.requestor.mam.intune.R.string.filter);
        // Called right away so the new item's visibility, icon and description match the current
        // state before the next LiveData update.
        updateFilterMenu(createViewModel().getCurrentState());
        filterMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // Every item in the menu, including any that super added, gets the state-label prefix from
        // formatMenuTitle.
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            item.setTitle(formatMenuTitle(item.getTitle()));
        }
    }

    /**
     * Prefixes a menu title with the view model's title, if there is one.
     *
     * @param menuTitle The menu title to be wrapped.
     * @return The updated menu title.
     */
    public CharSequence formatMenuTitle(CharSequence menuTitle) {
        // With a state label "Open" and a menu title "Filter" the result is "Open, Filter", and an
        // empty or null label leaves the title unchanged.
        String filterTitle = createViewModel().getStateLabel();
        if (!TextUtils.isEmpty(filterTitle)) {
            return String.format("%s, %s", filterTitle, menuTitle);
        }
        return menuTitle;
    }

    /**
     * List screens record nothing when a redirection is accepted.
     */
    @Override
    public void onRedirectionAccepted(String url, String title) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The filter item opens the filter UI, home pops the menu controller if there is one, and
        // super is still called in both cases and its result returned.
        if (itemId == com.zennetec.requestor.mam.intune.R.id.filter) {
            onFilterMenuClicked();
        } else if (itemId == android.R.id.home) {
            if (getMenuController() != null) getMenuController().popTop();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map values are copied into ArrayLists because the Bundle call takes an ArrayList,
        // and restoreFilters rebuilds the keyed maps from them.
        outState.putParcelableArrayList(serverFilterKey, new ArrayList<>(cellFilters.values()));
        outState.putParcelableArrayList(filterCategoryKey, new ArrayList<>(filterCategories.values()));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are bound to the view lifecycle before the drawer is looked up. Callbacks that
        // touch the drawer cope with it being null.
        observeFavoriteState();
        drawerLayout = view.findViewById(com.zennetec.requestor.mam.intune.R.id.drawer_layout);
    }

    /**
     * Handles a click on a list item: runs its action or navigates to its screen.
     *
     * @param item The item that was clicked.
     */
    protected void onItemClicked(I item) {
        // Records the item's details and context title in the view model before either running an
        // action or navigating.
        DocumentViewModel vm = createViewModel();
        vm.saveDocumentDetails(item.getId(), item.getViewId());
        vm.setContextTitle(item.getId());

        ActionModel actionModel = item.getActionModel();
        // Items with an action run it through the view model, and any other item is treated as a
        // screen destination.
        if (actionModel != null) {
            vm.performAction(actionModel);
        } else { //Otherwise, it is a screen.
            DestinationScreen destinationScreen = createItemDestination(item);
            if (getMenuController() != null) {
                if (destinationScreen != null) {
                    getMenuController().push(destinationScreen);
                }
            }
        }
    }

    /**
     * Shows a list of filter buttons on the drawer or the screen.
     *
     * @param filterList  the filter buttons to show.
     * @param categories  the filter categories for these filters.
     * @param mode        the type of filters.
     * @param itemsSize   the number of records.
     * @param paramFilter Document filter param values.
     */
    protected void showFilters(@NonNull List<? extends CellFilter> filterList,
                               @NonNull List<Category> categories, FilterMode mode,
                               int itemsSize, boolean accessControlRestricted,
                               @Nullable List<? extends CellFilter> paramFilter) {
        // With filters inactive, the filters are shown inline in a child FilterFragment. With
        // filters active, nothing is shown and the maps that FilterActivity will receive are only
        // seeded.
        if (!isFilterActive()) {
            View view = getView();
            if (view != null && view.findViewById(com.zennetec.requestor.mam.intune.R.id.filters_layout) != null) {
                FilterFragment filterFragment = null;
                // An existing FilterFragment found by its tag is updated instead of being created
                // again.
                if (getChildFragmentManager().findFragmentByTag(FilterFragment.TAG) instanceof FilterFragment) {
                    filterFragment = (FilterFragment) getChildFragmentManager()
                            .findFragmentByTag(FilterFragment.TAG);
                }

                // FilterFragment needs an ArrayList
                ArrayList<CellFilter> arrayListFilters;
                // An ArrayList is used as is, and any other list is copied because FilterFragment
                // takes an ArrayList.
                if (filterList instanceof ArrayList) {
                    arrayListFilters = (ArrayList<CellFilter>) filterList;
                } else {
                    arrayListFilters = new ArrayList<>(filterList);
                }

                final String TAG = FilterFragment.TAG;
                if (filterFragment == null) {
                    filterFragment = FilterFragment.newInstance(arrayListFilters, mode, itemsSize, accessControlRestricted);
                } else {
                    filterFragment.updateFilters(arrayListFilters, mode, itemsSize, accessControlRestricted);

                    // An existing fragment's is_filtered argument sets the view model's empty
                    // flag.
                    if (filterFragment.getArguments() != null) {
                        createViewModel().setEmptyFlag(filterFragment.getArguments().getBoolean("is_filtered"));
                    }
                }

                // The fragment is added only when it is not already attached.
                // commitAllowingStateLoss keeps the commit from throwing if this runs after the
                // state was saved.
                if (!filterFragment.isAdded()) {
                    getChildFragmentManager().beginTransaction()
                            .replace(com.zennetec.requestor.mam.intune.R.id.filters_layout, filterFragment, TAG)
                            .commitAllowingStateLoss();
                }

                if (getView() != null) {
                    getView().findViewById(com.zennetec.requestor.mam.intune.R.id.filters_layout);
                }
            }
        } else {
            // Seeds the map only while it is empty, so filters restored from saved state or
            // returned by FilterActivity are kept.
            if (cellFilters.isEmpty()) {
                // populate filters
                for (CellFilter f : filterList) {
                    if (f instanceof FiltersModel) {
                        cellFilters.put(f.getId(), f);
                    }

                    if (f instanceof ItemSorting) {
                        cellFilters.put(((ItemSorting) f).getId(), f);
                    }
                }
                // Populate filters from the param values
                if (paramFilter != null) {
                    for (CellFilter f : paramFilter) {
                        cellFilters.put(f.getId(), f);
                    }
                }
            }

            // Categories are likewise built only once, while the map is empty.
            if (filterCategories.isEmpty()) {

                // A single category gets selected unless param filters were given.
                if (categories.size() == 1) {
                    categories.get(0).setSelected(paramFilter == null);
                }

                // Ordinals follow the list order from 0, and applyCategoryToParams may mark a
                // category selected if a param value names its id.
                int ordinal = 0;
                for (Category category : categories) {
                    applyCategoryToParams(paramFilter, category);
                    category.setOrdinal(ordinal++);
                    filterCategories.put(category.getId(), category);
                }

                // With categories A and B, these get ordinals 0 and 1 and an "all" category gets
                // -1, so it sorts first. If a category with the "all" id already exists it is
                // reused with its selection unchanged, and otherwise a new one is selected only
                // when there are no param filters.
                if (filterCategories.size() > 1) {
                    Category allCategory = filterCategories.get(getResources().getString(com.zennetec.requestor.mam.intune.R.string.id_all));
                    if (allCategory == null) {
                        allCategory = new Category();
                        allCategory.setTitle(getResources().getString(com.zennetec.requestor.mam.intune.R.string.all));
                        allCategory.setCategoryId(getResources().getString(com.zennetec.requestor.mam.intune.R.string.id_all));
                        allCategory.setSelected(paramFilter == null);
                    }

                    // Always make the 'all' category show up at the top
                    allCategory.setOrdinal(-1);
                    filterCategories.put(allCategory.getId(), allCategory);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void applyCategoryToParams(@Nullable List<? extends CellFilter> filters, Category categoryFilter) {
        // The filters list only gates the call, and the selection itself comes from the document's
        // param values.
        if (filters == null) {
            return;
        }

        if (getDocumentFilters() == null || getDocumentFilters().size() <= 0) {
            return;
        }

        getDocumentFilters().forEach((paramValue) -> {
            selectCategoriesFor(categoryFilter, paramValue);
        });
    }

    /**
     * Passes the screen's item id to the view model as the selected item. onCreate calls this only
     * on first creation.
     */
    protected void initFilterState() {
        createViewModel().setSelectedItemId(getItemId());
    }

    public void updateFilterLock() {
        // Refreshes the view model's filters, passing whether filters are currently active.
        createViewModel().refreshFilters(isFilterActive());
    }

    /**
     * Shows a filter detail fragment for this particular filter value
     */
    public void showFilterDetail(CellFilter filter) {
        // An existing detail fragment is reused and given the new filter. A new one is added over
        // filters_layout on the back stack, so back removes it through onBackPressed.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(FilterValueContainerFragment.TAG);
        if (fragment == null) {
            fragment = FilterValueContainerFragment.newInstance(filter);
        } else {
            ((FilterValueContainerFragment) fragment).setCellFilter(filter);
        }

        if (!fragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(com.zennetec.requestor.mam.intune.R.id.filters_layout, fragment, FilterValueContainerFragment.TAG).addToBackStack(null).commit();
        }
    }

    /**
     * Passes a changed filter to the view model and to the filter fragment.
     *
     * @param filter The changed filter.
     */
    public void onCellFilterChanged(CellFilter filter) {
        // The view model is updated before the inline filter fragment is told about the change.
        createViewModel().onFilterChanged(filter);
        forwardFilterToFragment(filter);
    }

    public void setFilterMode(FilterMode filterMode) {
        createViewModel().setFilterMode(filterMode);
    }

    /**
     * Opens the filter and category selector, as the filter menu item does.
     */
    protected void openCategorySelector() {
        onFilterMenuClicked();
    }

    /**
     * The filter the list is filtered by; null when none is applied.
     */
    protected CellFilter getActiveFilter() {
        // Returns the filter the view model reports as applied.
        return createViewModel().getAppliedFilter();
    }

    /**
     * Called when a load of the list has finished; screens with a spinner stop it.
     */
    protected void onLoadingFinished() {
    }

    /**
     * Screens whose filters are shown another way hide the filter menu item.
     */
    protected boolean hasFilterMenu() {
        // Read by updateFilterMenu, so a subclass that returns false keeps the filter item hidden
        // even when filters are shown.
        return true;
    }

    /**
     * True when the document's last load ended in an error.
     */
    private boolean hasDocumentError() {
        // A null LiveData, a null value or any state other than ERROR counts as no error.
        LiveData<RequestStatus> state = createViewModel().getDocumentState();
        RequestStatus status = state != null ? state.getValue() : null;
        return status != null && status.getState() == RequestState.ERROR;
    }

    /**
     * The analytics event is recorded on every tap before the branch, whether the activity opens,
     * the guard blocks it, or the drawer toggles.
     */
    private void onFilterMenuClicked() {
        // Report analytics hit
        AnalyticsTracker analytics = getAnalytics();
        if (analytics != null) {
            Map<String, Object> map = new HashMap<>();
            addAnalyticsParams(analytics, map);
        }

        // Open FilterActivity when filters are active,
        // otherwise toggle our own filter drawer
        if (isFilterActive()) {
            // We want to show this activity one time regardless of how many times you
            // click the button while one is already open.

            if (!filterActivityOpen) {
                // Hands over the current maps, request code 200 and whether the last document load
                // failed.
                FilterActivity.startForResult(getFilterSourceName(), getDocumentId(), this, cellFilters, filterCategories, 200, hasDocumentError());
                filterActivityOpen = true;
            }
        } else if (isDrawerOpen()) {
            closeDrawer();
        } else {
            openDrawer();
        }
    }

    /**
     * Busy is set when params existed, which makes getDocumentFilters return null afterwards.
     * Param values are then cleared, filters reset, and the subclass refreshes its list.
     */
    private void resetFilterState() {
        List<ParamValue<?>> documentFilters = getDocumentFilters();
        createViewModel().setBusy(documentFilters != null);
        createViewModel().setFiltersCleared(true);
        if (documentFilters != null) {
            // Remove the param filters
            createViewModel().setParamValues(null);
        }
        createViewModel().resetFilters();
        refreshFilterList();
    }

    /**
     * Called at the end of resetFilterState, after the view model's filters have been reset.
     */
    protected abstract void refreshFilterList();

    /**
     * Updates the UI state for the filter menu item from the given filter state.
     */
    private void updateFilterMenu(@Nullable ReportFilterViewModel.FilterState filterState) {

        // With no state the item is hidden. With no item the method returns early, so the
        // updateFilterState call below always has a menu item.
        if (filterState == null || filterMenuItem == null) {
            if (filterMenuItem != null) {
                filterMenuItem.setVisible(false);
            }

            return;
        }

        // Whether the view model reports itself filtered, used for the icon when params are not
        // processed.
        boolean fromUserInput = createViewModel().isFiltered();
        filterMenuItem.setVisible(filterState.isShowFilters() && hasFilterMenu());

        // Param values are applied only when the favorite is visible, params exist and param
        // filtering is not switched off.
        boolean processParams = filterState.isFavoriteVisible() &&
                (getDocumentFilters() != null) && !FilterConfig.isParamFilteringDisabled();

        if (processParams) {
            // Processing params forces the solid icon through updateFilterState(true, true) and
            // sets the view model's mode from the first param's sort and filter lists.
            updateFilterState(true, true);
            createViewModel().setCurrentMode(getFilterDisplayMode());
        } else {
            updateFilterState(filterState.isFiltersActive(), fromUserInput);
        }

        // The drawer is locked closed while filters are active, since FilterActivity replaces it
        // then, and unlocked otherwise. When filters are hidden it is always locked closed.
        if (filterState.isShowFilters()) {
            // Ensure drawer gets properly locked or unlocked
            setDrawerLockMode(isFilterActive() ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
            // Update filters
            if (filterState.getCellFilters() != null) {
                // The param-selected filters are computed only when params are being processed,
                // and otherwise null is passed.
                showFilters(filterState.getCellFilters(), filterState.getCategories(), filterState.getFilterMode(), filterState.getItemCount(), filterState.isAccessControlRestricted(), processParams ? applyParamFilters(filterState.getCellFilters()) : null);
            }
        } else {
            setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Selects the category if the param value lists it among its filter categories.
     */
    @SuppressWarnings("unchecked")
    private static void selectCategoriesFor(Category categoryFilter, ParamValue paramValue) {
        // A param with no filter-category list leaves the category unchanged.
        List<String> filterCategoryList = paramValue.getFilterCategories();

        if (filterCategoryList != null) {
            filterCategoryList.forEach((id) -> {
                selectCategoryIfMatches(categoryFilter, id);
            });
        }
    }

    /**
     * Only ever selects. A category already selected stays selected whether or not it matches.
     */
    private static void selectCategoryIfMatches(Category filter, String id) {
        if (filter.getId().equals(id)) {
            filter.setSelected(true);
        }
    }

    /**
     * Displays the drawer if it exists and isn't already open.
     */
    private void openDrawer() {
        // Opens the end drawer only if it exists and is closed.
        if (drawerLayout != null && !isDrawerOpen()) {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * Closes the drawer if it exists and is open.
     */
    public void closeDrawer() {
        // Closes the end drawer only if it exists and is open.
        if (drawerLayout != null && isDrawerOpen()) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    /**
     * Skipped when the layout has no drawer.
     */
    private void setDrawerLockMode(int lockMode) {
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(lockMode);
        }
    }

    /**
     * Sets the accessibility content description of the filter item from a string resource, and
     * does nothing when the item is null.
     */
    public void setFilterDescription(int descId) {
        String contentDescription = getString(descId);

        if (filterMenuItem != null) {
            MenuItemCompat.setContentDescription(filterMenuItem, contentDescription);
        }
    }

    /**
     * With showOutline false, both maps are emptied and the icon ends as the outline from
     * setFilterButtonIcon(false), which replaces the ic_filter_on icon set first. With showOutline
     * true and fromUserInput true, the icon is solid.
     */
    protected void updateFilterState(boolean showOutline, boolean fromUserInput) {
        if (!showOutline) {
            filterMenuItem.setIcon(com.zennetec.requestor.mam.intune.R.drawable.ic_filter_on);
            // clear the currently applied filters
            cellFilters = new HashMap<>();
            filterCategories.clear();
        }

        //Set the button icon to solid if filters are active (showOutline) and we actually have values input by the user (fromUserInput).
        setFilterButtonIcon(showOutline && fromUserInput);
    }

    /**
     * True gives the solid icon with the "on" description, and false gives the outline icon with
     * the "off" description. Both are tinted white, and a null menu item leaves everything
     * unchanged.
     */
    protected void setFilterButtonIcon(boolean updateCounts) {
        int solidIconID = com.zennetec.requestor.mam.intune.R.drawable.ic_filter_solid;
        int outlineIconID = com.zennetec.requestor.mam.intune.R.drawable.ic_filter_outline;

        int iconID = updateCounts ? solidIconID : outlineIconID;
        Drawable unfilteredDrawable = DrawableUtil.getTintedDrawable(getContext(), R.color.white, iconID);

        if (filterMenuItem != null) {
            int contentDescriptionID = updateCounts ? com.zennetec.requestor.mam.intune.R.string.filter_button_content_description_on : com.zennetec.requestor.mam.intune.R.string.filter_button_content_description_off;
            filterMenuItem.setIcon(unfilteredDrawable);
            setFilterDescription(contentDescriptionID);
        }
    }

    /**
     * Reads whether filters are enabled from the view model. The menu tap, the drawer lock and
     * showFilters all branch on it.
     */
    protected boolean isFilterActive() {
        return createViewModel().hasFiltersEnabled();
    }

    /**
     * Yes runs onResetConfirmed and No only dismisses. The positive button is styled in the show
     * listener because AlertDialog only creates its buttons once shown.
     */
    protected void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(com.zennetec.requestor.mam.intune.R.string.reset_message);
        builder.setPositiveButton(com.zennetec.requestor.mam.intune.R.string.yes, this::onResetConfirmed);
        builder.setNegativeButton(com.zennetec.requestor.mam.intune.R.string.no, null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener((dialogInterface -> styleResetButton(dialog, dialogInterface)));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Resets all filter state, then announces the cleared filters for accessibility services.
     */
    private void onResetConfirmed(DialogInterface dialogInterface, int i) {
        resetFilterState();
        AccessibilityUtil.Helper.announceText(getContext(), getResources().getString(com.zennetec.requestor.mam.intune.R.string.accessibility_clear_filters));
    }

    private void styleResetButton(AlertDialog dialog, DialogInterface dialogInterface) {

        //Set the reset button text color to the action color.
        Button resetButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Colours the positive button's text with the primary action colour.
        int actionColorID = eventTracker.getPrimaryActionColor();
        resetButton.setTextColor(actionColorID);
    }

    /**
     * This observes state change, errors, and item changes in the list fragment.
     */
    protected void observeFavoriteState() {
        // State changes drive the menu item, a selected item is handled as a click, scroll events
        // show the load error, and the empty flag picks the icon. All are tied to the view
        // lifecycle.
        ReportFilterViewModel<I> vm = createViewModel();
        vm.getStateLiveData().observe(getViewLifecycleOwner(), this::updateFilterMenu);
        vm.getSelectedItemLiveData().observe(getViewLifecycleOwner(), this::onItemClicked);
        vm.getScrollEvent().observeEvent(getViewLifecycleOwner(), () -> showLoadError());
        vm.getEmptyFlagState().observe(getViewLifecycleOwner(), this::setFilterButtonIcon);
    }

    /**
     * Forwards the filter event to the filters fragment.
     *
     * @param cellFilter the filter triggering the event.
     */
    private void forwardFilterToFragment(@NonNull CellFilter cellFilter) {
        // The fragment found under FilterFragment's tag is cast to FilterFragment, and nothing is
        // forwarded when none is attached.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(FilterFragment.TAG);
        if (fragment != null) {
            ((FilterFragment) fragment).onFilterChosen(cellFilter);
        }
    }

    @Override
    public void onOptionSelected(PhoneOptionsDialogFragment.PhoneOption option, Phone phone) {
        Context context = requireContext();
        @Nullable Intent intent;
        try {
            // Only dialling is recorded in analytics, and any other option builds an SMS intent.
            if (PhoneOptionsDialogFragment.PhoneOption.DIAL_NUMBER == option) {
                logCallAction();
                intent = intentFactory2.createPhoneIntent(phone);
            } else {
                intent = intentFactory2.createSmsIntentWithPolicy(phone);
            }
        } catch (IntentFactory.MAMBlockedException e) {
            // When the intent factory reports the action as blocked, a data-leakage toast is shown
            // and nothing starts.
            Toast.makeText(context, com.zennetec.requestor.mam.intune.R.string.data_leakage_prevented, Toast.LENGTH_LONG).show();
            return;
        }
        // A null intent from the factory ends the method silently.
        if (intent == null) return;
        //If we don't have anyway to handle the intent, tell the user.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // Wrapped in a chooser and started only when some activity resolves the intent, and
            // otherwise a no-app toast is shown.
            context.startActivity(Intent.createChooser(intent, context.getString(com.zennetec.requestor.mam.intune.R.string.chooser_title_universal)));
        } else {
            Toast.makeText(context, com.zennetec.requestor.mam.intune.R.string.err_no_app_for_action, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Records a phone call event when an analytics tracker is available.
     */
    private void logCallAction() {
        AnalyticsTracker analytics = getAnalytics();
        if (analytics != null) {
            analytics.trackPhoneCall();
        }
    }
}
