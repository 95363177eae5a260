/*
 * Holds the filter, sorting and grouping state behind a templated report list. Server filter
 * definitions arrive through onServerFilters and are kept in id-keyed maps that keep earlier user
 * selections. They are then handed to a CellFilterController, which filters the items. Each user
 * action (a cell filter, a filter mode, param values, a reset) updates the controller and flags,
 * rebuilds an immutable FilterState, posts it to stateLiveData and calls the subclass's
 * refreshItems. Separate LiveData carry empty-state visibility, a pending item selection and a
 * scroll signal. GroupEntry and ListState model the grouped sections and the adapter rows.
 */
package app.document;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilterController;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ServerFilters;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import app.actions.FavoriteScreenViewModel;
import app.sgv.list.SgvListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.livedata.BooleanState;
import app.livedata.EventSignal;
import app.livedata.SingleLiveEvent;

import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;

import app.data2.SdkManager;

import app.config.AppConfig;

import app.core2.OfflineModeManager;

import session.SessionSource;

import javax.inject.Provider;

public abstract class ReportFilterViewModel<I extends ListTemplateItem> extends FavoriteScreenViewModel {

    /**
     * Parameter values sent as server-side filters; an empty list means none are applied, which
     * isListEmpty and shouldShowFilters both check.
     */
    public List<? extends ParamValue<?>> paramValues = new ArrayList<>();

    public final List<GroupEntry> groups = new ArrayList<>();

    protected final BooleanState emptyStateFlag = new BooleanState();
    protected final BooleanState busyFlag = new BooleanState();

    /**
     * Cleared by onTemplateLoaded before filters are requested again.
     */
    protected boolean pendingReload = false;

    /**
     * Expansion per group index; initGroupStates fills it, and isGroupExpanded unboxes the entry,
     * so a position must be present before it is queried.
     */
    public final Map<Integer, Boolean> groupExpandedMap = new HashMap<>();
    public Boolean allCollapsed = false;
    public int currentGroupIndex = 0;

    protected List<I> items = new ArrayList<>();

    /**
     * Union of filter models and sortings built by collectCellFilters; it is never cleared, so
     * entries from earlier server responses remain unless a later one reuses their id.
     */
    private final LinkedHashMap<String, CellFilter> cellFilterMap = new LinkedHashMap<>();
    private LinkedHashMap<String, ItemSorting> itemSortingMap = new LinkedHashMap<>();
    private LinkedHashMap<String, FiltersModel> filtersModelMap = new LinkedHashMap<>();
    private LinkedHashMap<String, Category> categoryMap = new LinkedHashMap<>();

    private String filtersId = "";
    private final CellFilterController<I> cellFilterController;
    private FilterState currentState;
    private final MutableLiveData<FilterState> stateLiveData = new MutableLiveData<>();
    private String selectedItemId;
    private boolean selectedItemFound;
    private final SingleLiveEvent<I> selectedItemLiveData = new SingleLiveEvent<>();
    private final EventSignal scrollEvent = new EventSignal();
    protected boolean filtersEnabled;
    private CellFilter appliedFilter;
    protected ListState listState = ListState.EMPTY;
    public boolean filtersActive = false;
    private FilterSortMode currentMode;

    /**
     * Represents the visibility of the empty state view.
     * <p>
     * A) true: The empty state view should be shown.
     * <p>
     * B) false: The empty state is hidden.
     */
    private final MediatorLiveData<Boolean> emptyStateMediator = new MediatorLiveData<>();

    public ReportFilterViewModel(
        Application application,
        DocumentRepository documentRepository,
        SdkManager serviceNowManager,
        OfflineModeManager offlineModeManager,
        UrlLinkHandler urlLinkHandler,
        Provider<AnalyticsTracker> analyticsTrackerProvider,
        ChartReportViewModel chartReportViewModel,
        FavoriteStore favoriteStore,
        Provider<DurationLabels> durationLabelsProvider,
        AppConfig appConfig,
        boolean filtersEnabled,
        Provider<EmptyStateHandler> emptyStateHandlerProvider,
        SessionSource sessionSource) {

        super(application, documentRepository, serviceNowManager, offlineModeManager, urlLinkHandler, analyticsTrackerProvider, durationLabelsProvider, chartReportViewModel, favoriteStore, appConfig,
            emptyStateHandlerProvider, sessionSource);

        this.filtersEnabled = filtersEnabled;
        this.cellFilterController = new CellFilterController<>(application.getApplicationContext());

        // Both sources funnel into updateEmptyState, so visibility is recomputed whenever the
        // empty-state model or the filtered flag changes.
        emptyStateMediator.addSource(getEmptyStateLiveData(), this::onEmptyStateChanged);
        emptyStateMediator.addSource(emptyStateFlag, this::onItemsFlagChanged);
    }

    private void onEmptyStateChanged(EmptyStateModel model) {
        updateEmptyState();
    }

    private void onItemsFlagChanged(Boolean flag) {
        updateEmptyState();
    }

    private void updateEmptyState() {
        EmptyStateModel model = getEmptyStateLiveData().getValue();
        // Visible only when an empty-state model exists and no param filter is applied; postValue
        // delivers the result asynchronously on the main thread.
        emptyStateMediator.postValue(model != null && !isFiltered());
    }

    /**
     * @return Represents the visibility of the empty state view.
     * <p>
     * A) true: The empty state view should be shown.
     * <p>
     * B) false: The empty state is hidden.
     */
    public LiveData<Boolean> getEmptyStateVisibility() {
        return emptyStateMediator;
    }

    @Override
    protected void onServerFilters(ServerFilters serverFilters) {
        // The super call runs even when filters are disabled; everything after it is skipped in
        // that case.
        super.onServerFilters(serverFilters);

        if (!hasFiltersEnabled())
            return;

        // The maps must be filled before createServerFilters, because sendServerFilters reads its
        // lists from them.
        setFiltersModels(serverFilters.getFiltersModel());
        setItemSortings(serverFilters.getItemSorting());
        setCategories(serverFilters.getCategories());
        setFiltersId(serverFilters.getId());

        createServerFilters();

        // This state is posted right after the one posted by createServerFilters; if both are
        // posted before the main thread runs, LiveData delivers only this later one.
        FilterState filterState = new FilterState(
            collectCellFilters(),
            getCategoryList(),
            FilterMode.getDefault(),
            filtersActive,
            shouldShowFilters(filtersEnabled),
            filterItems(items).size(),
            cellFilterController.hasAccessControlItem(),
            template.shouldShowFavorite()
        );

        stateLiveData.postValue(filterState);
    }

    protected void onTemplateLoaded(TemplateModel model) {
        // A template that hides filters returns before pendingReload is cleared, so the flag keeps
        // its value.
        if (model.getHideFilters())
            return;

        pendingReload = false;

        super.loadFilters(documentId2);
    }

    protected void createServerFilters() {
        sendServerFilters();
        // Passing true makes buildState use filtersActive and the server-side rules of
        // shouldShowFilters.
        publishState(true);
    }


    public void applyParamFilterValues(List<ListParamFilterValue> paramFilterValues) {
        resolveFilterMode(paramFilterValues);
        // Filters count as active whenever any server filter model is defined, regardless of what
        // the params hold.
        filtersActive = !getFiltersModelList().isEmpty();

        currentState = buildState(true);
        stateLiveData.postValue(currentState);
    }

    protected void resolveFilterMode(List<ListParamFilterValue> paramFilterValues) {
        // Only the first element is read, so the list must not be empty; get(0) throws otherwise.
        List<?> sortValue = paramFilterValues.get(0).getSortingValue();
        List<?> filterValue = paramFilterValues.get(0).getFilterValue();

        boolean sortingApplied = (sortValue != null && !sortValue.isEmpty());
        boolean filterApplied = (filterValue != null && !filterValue.isEmpty());

        // Sort and filter values give FILTER_AND_SORTING; sort only gives SORTING; filter only
        // gives FILTERS; neither gives null, which getStateLabel turns into an empty label.
        if (sortingApplied) {
            currentMode = filterApplied ? FilterSortMode.FILTER_AND_SORTING : FilterSortMode.SORTING;
        } else {
            currentMode = filterApplied ? FilterSortMode.FILTERS : null;
        }
    }

    public void onFilterChanged(CellFilter filter) {
        setAppliedFilter(filter);
        updateCellFilter(filter);
        // Only a FiltersModel instance marks filters as active; any other CellFilter leaves the
        // flag false, and the published state reflects that.
        filtersActive = filter instanceof FiltersModel;
        publishState(filtersActive);
        refreshItems();
    }

    protected abstract void refreshItems();

    protected void updateCellFilter(CellFilter cellFilter) {
        cellFilterController.updateCellFilter(cellFilter);
    }

    public void setFilterMode(FilterMode filterMode) {
        cellFilterController.setCellFilterType(filterMode);
        // Changing the mode drops the server-filter active flag, so the state is built from the
        // controller's own activity instead.
        filtersActive = false;
        publishState(false);
        refreshItems();
    }

    public void setSelectedItemId(String selectedItemId) {
        this.selectedItemId = selectedItemId;
        // Resets the match flag so the next setItems searches for this id again.
        selectedItemFound = false;
    }

    protected List<I> filterItems(List<I> list) {
        // Items pass through unchanged when filters are not shown; for example, a single-item list
        // is never filtered by the controller.
        return shouldShowFilters(filtersEnabled) ? cellFilterController.filter(list) : list;
    }

    protected void setItems(List<I> items) {
        // A null list becomes empty for later reads. selectItemById still receives the original
        // argument and returns early on null.
        this.items = (items != null) ? items : new ArrayList<>();
        refreshItems();
        selectItemById(items);
    }

    protected void createFilters() {
        createCellFilters();
        publishState(false);
    }

    protected void createCellFilters() {
        cellFilterController.createCellFilters(items);
    }

    protected void sendServerFilters() {
        cellFilterController.createServerFilters(getFiltersModelList(), getItemSortingList(), getCategoryList());
    }

    private void setFiltersModels(List<FiltersModel> filtersModels) {
        if (filtersModels == null) {
            filtersModelMap.clear();
            return;
        }

        // Builds a fresh map so ids missing from the new response are dropped, while ids seen
        // before keep their selected values.
        LinkedHashMap<String, FiltersModel> map = new LinkedHashMap<>();
        int order = 0;

        for (FiltersModel model : filtersModels) {
            // Ordinals follow list order from 0; three models get 0, 1 and 2.
            int currentOrder = order++;
            model.setOrdinal(currentOrder);

            CellFilter existing = filtersModelMap.get(model.getId());
            if (existing != null) {
                model.addValue(existing.getSelectedValues());
                model.setSelection(existing.getSelectedValues());
            }

            map.put(model.getId(), model);
        }

        filtersModelMap = map;
    }

    private void setItemSortings(List<ItemSorting> itemSortings) {
        if (itemSortings == null) {
            itemSortingMap.clear();
            return;
        }

        LinkedHashMap<String, ItemSorting> map = new LinkedHashMap<>();
        // Sorting ordinals start at -1.
        int order = -1;

        for (ItemSorting sorting : itemSortings) {
            // Three sortings therefore get -1, 0 and 1.
            int currentOrder = order++;
            sorting.setOrdinal(currentOrder);

            CellFilter existing = itemSortingMap.get(sorting.getId());
            if (existing != null) {
                sorting.addSortingValue(existing.getSelectedValues());
                sorting.setSelection(existing.getSelectedValues());
            }

            map.put(sorting.getId(), sorting);
        }

        itemSortingMap = map;
    }

    private void setCategories(List<Category> categories) {
        if (categories == null) {
            categoryMap.clear();
            return;
        }

        LinkedHashMap<String, Category> map = new LinkedHashMap<>();

        for (Category category : categories) {
            // Only the selected flag is carried over from a category with the same id.
            Category existing = categoryMap.get(category.getId());
            if (existing != null)
                category.setSelected(existing.isSelected());

            map.put(category.getId(), category);
        }

        categoryMap = map;
    }

    private void setFiltersId(String serverFiltersId) {
        filtersId = serverFiltersId;
    }

    public String getFiltersId() {
        return filtersId;
    }

    @Override
    public List<? extends ParamValue<?>> getFilterParams() {
        return paramValues;
    }

    public void resetFilters() {
        setAppliedFilter(null);
        // Also clears the applied filter, which refreshFilters alone leaves in place.
        paramValues = new ArrayList<>();
        setEmptyFlag(false);
        refreshFilters(true);
    }

    public void refreshFilters(boolean sendServerFilters) {
        updateFilters(sendServerFilters, true);
    }

    public void updateFilters(boolean sendServerFilters, boolean clearParams) {

        if (clearParams)
            paramValues = new ArrayList<>();

        // Selections and flags are cleared before publishState, so the posted state already shows
        // the reset.
        clearCellFilters();
        setEmptyFlag(false);
        filtersActive = false;

        publishState(sendServerFilters);
        refreshItems();

        // The backend reset hook runs last, after the list has been refreshed locally.
        if (sendServerFilters)
            onBackendFiltersReset(clearParams);
    }

    protected void clearCellFilters() {
        cellFilterController.clearFilterSelection();
    }

    protected FilterState buildState(boolean serverFiltersActive) {

        // With serverFiltersActive true, the active flag comes from filtersActive; otherwise it
        // comes from the controller's own selection state.
        return new FilterState(
            cellFilterController.getCellFiltersList(serverFiltersActive),
            cellFilterController.getServerFilterCategoryList(),
            cellFilterController.getCellFilterType(),
            serverFiltersActive ? filtersActive : cellFilterController.isActive(),
            shouldShowFilters(serverFiltersActive),
            filterItems(items).size(),
            cellFilterController.hasAccessControlItem(),
            getTemplate() != null && getTemplate().shouldShowFavorite()
        );
    }

    protected boolean shouldShowFilters(boolean fromServer) {
        // More than one item is needed for filters to be worthwhile; a single item never shows
        // them.
        boolean hasItems = (items != null && items.size() > 1);

        if (fromServer) {
            // Server filters show only when there is a reason (a param filter, more than one item,
            // params or an applied filter), at least one filter model or sorting exists, and a
            // template is present that does not hide filters.
            boolean hasFilters = (isFiltered() || hasItems || paramValues.size() > 0 || getAppliedFilter() != null)
                && (!getFiltersModelList().isEmpty() || !getItemSortingList().isEmpty())
                && getTemplate() != null && !getTemplate().getHideFilters();

            return hasFilters;
        }

        return hasItems && (getTemplate() != null && !getTemplate().getHideFilters());
    }

    protected boolean isFilterActive() {
        return cellFilterController.isActive();
    }

    protected boolean hasFilteredGroup(int currentGroupIndex) {
        if (!groups.isEmpty() && currentGroupIndex < groups.size()) {
            GroupEntry entry = groups.get(currentGroupIndex);

            if (entry != null) {
                List<? extends ListTemplateItem> groupItems = entry.group.getItems();
                // True when filtering removes at least one item; e.g. 5 group items filtered down
                // to 3 gives true.
                List<I> filteredList = filterItems((List<I>) groupItems);
                return groupItems
                    .size() != filteredList.size();
            }
        }
        return false;

    }

    public boolean isGroupExpanded(Integer groupPosition) {
        return groupExpandedMap.get(groupPosition);
    }

    public void collapseAllGroups() {
        // Sets busy but does not clear it; clearing is left to the caller.
        setBusy(true);
        allCollapsed = true;

        for (Map.Entry<Integer, Boolean> entry : groupExpandedMap.entrySet()) {
            entry.setValue(false);
        }
    }

    public void markGroupExpanded(Integer groupPosition) {
        groupExpandedMap.put(groupPosition, true);
    }

    public void initGroupStates(List<GroupEntry> groups) {
        for (GroupEntry group : groups) {
            // Existing entries are kept, so groups already expanded stay expanded when the list is
            // rebuilt.
            if (!groupExpandedMap.containsKey(group.index)) {
                groupExpandedMap.put(group.index, false);
            }
        }
    }

    private List<Category> getCategoryList() {
        return categoryMap.isEmpty() ? new ArrayList<>() : new ArrayList<>(categoryMap.values());
    }


    private List<CellFilter> collectCellFilters() {
        for (FiltersModel model : filtersModelMap.values())
            cellFilterMap.put(model.getId(), model);

        for (ItemSorting sorting : itemSortingMap.values())
            cellFilterMap.put(sorting.getId(), sorting);

        return new ArrayList<>(cellFilterMap.values());
    }

    private List<FiltersModel> getFiltersModelList() {
        return filtersModelMap.isEmpty() ? new ArrayList<>() : new ArrayList<>(filtersModelMap.values());
    }

    private List<ItemSorting> getItemSortingList() {
        return itemSortingMap.isEmpty() ? new ArrayList<>() : new ArrayList<>(itemSortingMap.values());
    }

    public boolean hasFiltersEnabled() {
        return filtersEnabled;
    }

    private void selectItemById(List<I> items) {

        // Runs only while an id is set and not yet matched; a match posts the item once and ends
        // the search.
        if (!isPendingSelection() || items == null)
            return;

        for (I item : items) {
            if (TextUtils.equals(item.getId(), selectedItemId)) {
                selectedItemLiveData.postValue(item);
                selectedItemFound = true;
                return;
            }
        }

        // With no match and no load in progress, the scroll signal fires; the selection stays
        // pending for the next setItems.
        if (!loadingState.isTrue()) {
            scrollEvent.fire();
        }

    }

    private boolean isPendingSelection() {
        return !selectedItemFound && selectedItemId != null;
    }

    protected void onGroupToggled(int groupPosition, boolean expand) {

        if (groups.isEmpty() || groupPosition >= groups.size()) {
            return;
        }

        boolean changed = groups.get(groupPosition).setExpanded(expand);

        // Refreshing happens only when the flag actually changed and the toggled group is the
        // current one.
        if (!changed || groupPosition != currentGroupIndex) {
            return;
        }

        refreshItems();
    }

    public LiveData<FilterState> getStateLiveData() {
        return stateLiveData;
    }

    public FilterState getCurrentState() {
        return currentState;
    }

    public BooleanState getEmptyFlagState() {
        return emptyStateFlag;
    }

    public String getStateLabel() {
        if (currentMode == FilterSortMode.FILTER_AND_SORTING) {
            return getApplication().getString(R.string.filters_sorting_state);
        } else if (currentMode == FilterSortMode.FILTERS) {
            return getApplication().getString(R.string.filters_state);
        } else if (currentMode == FilterSortMode.SORTING) {
            return getApplication().getString(R.string.sorting_state);
        }
        return "";
    }

    public EventSignal getScrollEvent() {
        return scrollEvent;
    }

    public LiveData<I> getSelectedItemLiveData() {
        return selectedItemLiveData;
    }

    public GroupEntry getCurrentGroup() {
        if (groups.isEmpty()) {
            return null;
        }

        // An out-of-range index falls back to the last group; with 3 groups and index 5, the group
        // at index 2 is returned.
        if (currentGroupIndex < groups.size()) {
            return groups.get(currentGroupIndex);
        } else {
            return groups.get(groups.size() - 1);
        }
    }

    public boolean isListEmpty() {
        // True when no params are set, even if rows exist, or when the list state has no rows.
        return paramValues.size() == 0 || listState.hasNoStates();
    }

    public boolean isBusy() {
        return busyFlag.isTrue();
    }

    public boolean isFiltered() {
        // The filtered state is carried by emptyStateFlag, which setParamValues sets and
        // resetFilters and updateFilters clear.
        return emptyStateFlag.isTrue();
    }

    protected void publishState(boolean serverFiltersActive) {
        currentState = buildState(serverFiltersActive);
        stateLiveData.postValue(currentState);
    }

    public void setCurrentMode(FilterSortMode mode) {this.currentMode = mode;}

    /**
     * The cell filter last applied to the list; null when none is.
     */
    public CellFilter getAppliedFilter() {
        return appliedFilter;
    }

    public void setAppliedFilter(CellFilter appliedFilter) {
        this.appliedFilter = appliedFilter;
    }

    /**
     * Cleared filters leave the list unfiltered.
     */
    public void setFiltersCleared(boolean cleared) {
        filtersActive = !cleared;
    }

    public void setBusy(boolean busy) {
        busyFlag.setValue(busy);
    }

    public void setParamValues(List<ParamValue<?>> paramValues) {

        // An empty or null list only replaces the params; it leaves the empty flag and
        // filtersActive as they were.
        if (paramValues != null && !paramValues.isEmpty()) {
            this.paramValues = paramValues;
            setEmptyFlag(true);
            filtersActive = true;
        } else {
            this.paramValues = new ArrayList<>();
        }

        currentState = buildState(true);
        stateLiveData.postValue(currentState);
    }

    public void setEmptyFlag(boolean emptyFlag) {
        emptyStateFlag.setValue(emptyFlag);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        filtersModelMap.clear();
        categoryMap.clear();
    }

    public enum FilterSortMode {
        FILTERS("Filter On"),
        SORTING("Sorting On"),
        FILTER_AND_SORTING("Filter and Sorting On");

        private final String name;

        FilterSortMode(String name) {
            this.name = name;
        }
    }

    /**
     * Pairs a server group with its position in the grouped list and tracks whether that group is
     * expanded.
     */
    public static class GroupEntry<T extends ListTemplateItem> {

        public final SGVGroup<T> group;
        public final int index;
        public boolean expanded;

        public GroupEntry(SGVGroup<T> group, int index) {
            this.group = group;
            this.index = index;
        }

        public String getGroupId() {
            return group.getId();
        }

        public int getIndex() {
            return index;
        }

        public boolean canLoad() {
            // Loading is possible only for a collapsed group whose data can be loaded.
            return !expanded && group.isLoadable();
        }

        public boolean setExpanded(boolean isExpanded) {
            // Returns whether the value changed, which onGroupToggled uses to skip needless
            // refreshes.
            if (expanded != isExpanded) {
                expanded = isExpanded;
                return true;
            }
            return false;
        }

    }

    public static class ListState {

        public List<SgvListAdapter.ListItem> states = new ArrayList<>();
        public List<ItemView> itemViews = new ArrayList<>();
        /**
         * Shared instance with no rows, used before any list has been built.
         */
        public static final ListState EMPTY = new ListState();

        public ListState(List<ListTemplateItem> items, List<ItemView> itemViews, boolean hasMore,
                         boolean servicePaginationLocked, boolean showGroupTitle, String selectedGroupName) {

            this.itemViews = new ArrayList<>(itemViews);
            this.states = new ArrayList<>();

            // Rows follow a fixed order: optional header, one row per item, then a pagination lock
            // or a loader; the lock wins over the loader. Two items with a title and more to load
            // give header, item, item, loader.
            if (showGroupTitle) {
                states.add(SgvListAdapter.ListItem.header(selectedGroupName == null ? "" : selectedGroupName));
            }

            for (ListTemplateItem item : items) {
                states.add(SgvListAdapter.ListItem.sgvItem(item));
            }

            if (servicePaginationLocked) {
                states.add(SgvListAdapter.ListItem.paginationLock());
            } else if (hasMore) {
                states.add(SgvListAdapter.ListItem.loader());
            }
        }

        public ListState() {
            //Empty on purpose
        }

        public boolean hasContent() {
            if (states.isEmpty()) {
                return false;
            }
            // A list whose first row is a loader counts as having no content yet.
            return !(states.get(0) instanceof SgvListAdapter.LoaderItem);
        }

        public boolean hasNoStates() {
            return states.isEmpty();
        }

        public boolean isSingleSpecialState() {
            if (states.isEmpty()) {
                return false;
            }
            // True only for exactly one row that is a pagination lock.
            if (states.size() > 1) {
                return false;
            }

            return (states.get(0) instanceof SgvListAdapter.PaginationLockItem);
        }

        public List<ItemView> getItemViews() {
            return itemViews;
        }

        public List<SgvListAdapter.ListItem> getStates() {
            return states;
        }
    }

    /**
     * Immutable snapshot of the filter UI published through stateLiveData; only the category list
     * is sorted, in place, at construction.
     */
    public static class FilterState {
        private final List<? extends CellFilter> cellFilters;
        private final List<Category> categories;
        private FilterMode filterMode = FilterMode.getDefault();
        private final int itemCount;
        private final boolean showFilters;
        private final boolean filtersActive;
        private final boolean accessControl;
        private final boolean favoriteVisible;

        public FilterState(List<? extends CellFilter> cellFilters, List<Category> categories, FilterMode filterMode,
                           boolean serverFiltersActive, boolean showFilters, int filteredItems, boolean accessControl,
                           boolean favoriteVisible) {
            this.cellFilters = cellFilters;
            this.filterMode = filterMode;
            this.showFilters = showFilters;
            this.filtersActive = serverFiltersActive;
            this.itemCount = filteredItems;
            this.accessControl = accessControl;
            this.categories = sortCategories(categories);
            this.favoriteVisible = favoriteVisible;
        }

        private static int compareOrdinal(Category a, Category b) {
            return a.getOrdinal() - b.getOrdinal();
        }

        private List<Category> sortCategories(List<Category> categories) {
            if (categories != null)
                Collections.sort(categories, (a, b) -> compareOrdinal(a, b));
            return categories;
        }

        public List<? extends CellFilter> getCellFilters() {
            return cellFilters;
        }

        public List<Category> getCategories() {
            return categories;
        }

        public FilterMode getFilterMode() {
            return filterMode;
        }

        public boolean isFiltersActive() {
            return filtersActive;
        }

        public boolean isShowFilters() {
            return showFilters;
        }

        public int getItemCount() {
            return itemCount;
        }

        public boolean isAccessControlRestricted() {
            // Returns the inverse of the access-control flag passed in.
            return !accessControl;
        }

        public boolean isFavoriteVisible() {
            return favoriteVisible;
        }
    }
}
