/*
 * Drives a grouped list screen. It turns a list-type report template into group entries, publishes
 * the selected group's filtered rows as a ListState, and loads group pages from the document
 * repository. A search starts either from the network through startSearch or from a known template
 * through startSearchWithTemplate. Once a template is applied, onTemplateApplied builds the
 * groups, fills the items, picks client or server filters and loads the selected group if it is
 * empty. Group selection, filter changes and reloads all go through refreshItems or loadItems, and
 * they collapse the current group when no filter is active. Network work runs on the io scheduler
 * and returns to the main thread.
 */
package app.documents.list;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.document.ReportFilterViewModel;
import app.document2.ListingUseCase;
import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.analytics.trace.TraceEventFactory;
import app.util.NetworkMonitor;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.responces.SGFilterResponse;

import java.util.ArrayList;
import java.util.List;

import app.livedata.BooleanState;
import app.livedata.SingleLiveEvent;

import listrefresh.RefreshStaleListResult;

import errors.ErrorConsumer;

import session.SessionSource;

import app.config.AppConfig;
import app.response.ResponseCallback;

import kotlin.Unit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import timber.log.Timber;

public class ListTemplateViewModel extends ReportFilterViewModel<ListTemplateItem> {

    /**
     * Latest ListState for the UI. refreshItems posts it and also stores the same state in the
     * base class's listState field.
     */
    private final MutableLiveData<ListState> stateLiveData3 = new MutableLiveData<>();
    /**
     * Group titles in group order, posted by applyGroups. The position of a title equals the index
     * that selectGroupIndex expects.
     */
    private final MutableLiveData<List<String>> groupTitles = new MutableLiveData<>();

    private final SingleLiveEvent<ListTemplateItem> selectedItemEvent = new SingleLiveEvent<>();

    /**
     * Posted with ListState.hasContent() on each refreshItems, so observers know whether the list
     * shows anything.
     */
    private final BooleanState cursorState = new BooleanState();
    /**
     * Text of the refresh cursor. restoreCursor fills it from pendingCursor, and reloadDocument
     * clears it to null.
     */
    private final MutableLiveData<String> cursorLiveData = new MutableLiveData<>();
    /**
     * True when startSearch downloaded its template, or when a restored search passes true. It
     * hides filters, skips the busy indicator on reload and keeps cached URL models in
     * refreshIfPossible.
     */
    private boolean searchMode;
    private boolean embedded;
    private final SingleLiveEvent<Boolean> scrollToTopEvent = new SingleLiveEvent<>();
    /**
     * Set once a search was started or a state restored; a recreated screen keeps those results.
     */
    boolean searchStarted;
    boolean stateRestored;
    /**
     * Message shown for an empty result. It is set once in the constructor and exposed by
     * getEmptyMessage.
     */
    private final MutableLiveData<String> emptyMessage = new MutableLiveData<>();
    /**
     * Both come from the last RefreshStaleListResult that reached onCursorLoaded. reloadDocument
     * resets them to false and null.
     */
    private boolean hasPendingCursor = false;
    private String pendingCursor = null;
    /**
     * Position in items of the item last picked, or -1 when the item was not found. It is passed
     * to listingUseCase.refresh and reset to 0 on reload.
     */
    private int selectedItemIndex = 0;
    private final ListingUseCase listingUseCase;
    protected final NetworkMonitor networkStatus;

    @SuppressLint("BinaryOperationInTimber")
    protected ListTemplateViewModel(
        final Application application,
        final DocumentRepository documentRepository,
        final SdkManager userSession,
        final OfflineModeManager appFlags,
        final UrlLinkHandler dispatchers,
        final Provider<AnalyticsTracker> tracker,
        final ChartReportViewModel sharedModel,
        final FavoriteStore sessionStore,
        final Provider<DurationLabels> properties,
        final AppConfig appConfig,
        final Provider<EmptyStateHandler> filterLoader,
        final SessionSource eventBus,
        final ListingUseCase listingUseCase,
        final NetworkMonitor networkStatus
    ) {
        // The server-filter flag handed to the base is true only when the config enables server
        // filters, the app is not offline, and session properties exist and have session filters.
        // For example, with server filters on but offline mode set, it is false. The && chain
        // stops early, so the null test runs before hasSessionFilters is called.
        super(
            application,
            documentRepository,
            userSession,
            appFlags,
            dispatchers,
            tracker,
            sharedModel,
            sessionStore,
            properties,
            appConfig,
            userSession.getConfig().isServerFiltersEnabled()
                && !appFlags.isOffline()
                && userSession.getSessionProperties() != null
                && userSession.getSessionProperties().hasSessionFilters(),
            filterLoader,
            eventBus
        );
        this.listingUseCase = listingUseCase;
        this.networkStatus = networkStatus;

        // Set so that the first template applied with server filters on calls onTemplateLoaded
        // once. applyServerFilterState clears it.
        pendingReload = true;
        // postValue queues the update for the main thread. LiveData keeps the value and delivers
        // it to observers that attach later.
        emptyMessage.postValue(getApplication().getString(R.string.no_matching_results));
    }

    @Override
    public void applyParamFilterValues(List<ListParamFilterValue> filter) {
        // Order matters here. The base stores the filter first, then the groups are collapsed and
        // the current group is reloaded with the new values. Only after that does the action
        // manager get the filter, with the group id as its title.
        super.applyParamFilterValues(filter);
        collapseAllGroups();
        loadItems(filter);
        if (actionManager != null) {
            actionManager.setFilterValues(filter);
            actionManager.setReportTitle(getSelectedGroupId());
        }
    }

    @Override
    protected String getNoDataMessage() {
        return getApplication().getString(R.string.mdt_empty_state);
    }

    /**
     * Flattens the rows of every group, in group order, into one list. onTemplateApplied hands
     * this list to setItems.
     */
    private List<ListTemplateItem> collectAllItems() {
        List<ListTemplateItem> out = new ArrayList<>();
        for (GroupEntry entry : groups) {
            out.addAll(entry.group.getItems());
        }
        return out;
    }

    /**
     * Returns an empty list when the template is not a ListTemplateModel, because getTypedTemplate
     * yields null then.
     */
    private List<ItemView> collectItemViews() {
        List<ItemView> out = new ArrayList<>();
        SGVTemplateModel template = getTypedTemplate();
        if (template != null) out.addAll(template.getItemViews());
        return out;
    }

    /**
     * Sends one listingUseCase.refresh per group with the document id, params, server params,
     * context, param values, selected item index and the given cursor. Results arrive on the main
     * thread in any order and each overwrites the pending cursor fields, so the last to finish
     * decides them. Errors are only logged.
     */
    private void prefetchGroups(String cursor) {
        for (GroupEntry entry : groups) {
            String groupId = entry.group.getId();
            disposables.add(listingUseCase.refresh(groupId, documentId2, params, getServerParams(), documentContext, paramValues, selectedItemIndex, cursor)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCursorLoaded, this::logLoadError));
        }
    }

    private void logLoadError(Throwable e) {
        Timber.e(e);
    }

    /**
     * Records whether a refresh pill should show and what its text is. Nothing is published until
     * restoreCursor runs.
     */
    private void onCursorLoaded(RefreshStaleListResult status) {
        hasPendingCursor = status.getShowRefreshPill();
        pendingCursor = status.getRefreshPillText();
    }

    private static void onSearchDone() throws Exception {
    }

    private static void onLoadDone() throws Exception {
    }

    private void refreshSelection() {
        String groupId = getSelectedGroupId();
        loadGroup(groupId);
    }

    /**
     * Loads the first page of the selected group when the document holds none of its rows; the
     * pages after it load as the list is scrolled to its end (loadSelectedGroupPage).
     */
    private void loadGroup(String groupId) {
        GroupEntry groupEntry = getCurrentGroup();
        // Groups are matched by id. A null entry or a different id means no load.
        if (groupEntry != null && groupEntry.group.getId().equals(groupId) && groupEntry.group.getItems().isEmpty()) {
            loadSelectedGroupPage();
        }
    }

    private void applyServerFilterState(ListTemplateModel template) {
        // Server filters need both the base setting and a template that asks for them. Otherwise
        // client filters are built from the template.
        filtersEnabled = hasFiltersEnabled() && template.shouldRequestServerFilters();
        if (filtersEnabled) {
            createServerFilters();
        } else {
            createFilters();
        }
        // pendingReload makes this a one-time step. The first template with server filters calls
        // onTemplateLoaded and clears the flag, so later templates skip it.
        if (filtersEnabled && pendingReload) {
            onTemplateLoaded(template);
            pendingReload = false;
        }
    }

    private void applyGroups(ListTemplateModel template) {
        // Groups are rebuilt on every template. Each entry wraps the object returned by the
        // group's clone() together with its position i, not the template's own group object.
        groups.clear();

        List<SGVGroup<ListTemplateItem>> sgvGroups = template.getGroups();
        for (int i = 0; i < sgvGroups.size(); i++) {
            SGVGroup<ListTemplateItem> clone = sgvGroups.get(i).clone();
            groups.add(new GroupEntry(clone, i));
        }

        initGroupStates(groups);
        // When allCollapsed is set, the selected group is marked expanded after the states are
        // initialised.
        if (allCollapsed) markGroupExpanded(getSelectedGroupIndex());

        List<String> titles = new ArrayList<>();
        for (GroupEntry entry : groups) titles.add(entry.group.getTitle());
        // Posted in the same order as groups, so title i belongs to the GroupEntry with index i.
        groupTitles.postValue(titles);
    }

    @Override
    public ListTemplateModel getTypedTemplate() {
        // Yields null for any other template type.
        return template instanceof ListTemplateModel ? (ListTemplateModel) template : null;
    }

    /**
     * downloadTemplate sets search mode and the busy flag, and the base receives its negation. A
     * non-empty serverFilterKey loads the favorite document, while null or empty reloads the
     * document. searchStarted is set after the loads have been started.
     */
    public void startSearch(String documentId, List<ParamValue<?>> reportParams, String serverParams, String reportContext, boolean downloadTemplate, String serverFilterKey, List<ParamValue<?>> paramValues) {
        searchMode = downloadTemplate;
        setParamValues(paramValues);
        setBusy(downloadTemplate);
        super.setParamsAndLoad(documentId, reportParams, serverParams, reportContext, !downloadTemplate, serverFilterKey);
        if (!TextUtils.isEmpty(serverFilterKey)) {
            loadFavoriteDocument();
        } else {
            reloadDocument();
        }
        searchStarted = true;
    }

    /**
     * Restores from a template that is already known instead of loading one. The base restores the
     * document id and params, setTemplate applies the template, and stateRestored records the
     * restore.
     */
    public void startSearchWithTemplate(String documentId, List<? extends ParamValue<?>> paramValues, String serverParams, String reportContext, TemplateModel template, boolean searchMode) {
        this.searchMode = searchMode;
        super.restoreDocument(documentId, paramValues, serverParams, reportContext);
        setTemplate(template);
        stateRestored = true;
    }

    @Override
    protected void onTemplateApplied(TemplateModel template) {
        super.onTemplateApplied(template);
        ListTemplateModel lt  = (ListTemplateModel) template;
        applyGroups(lt);
        setItems(collectAllItems());
        applyServerFilterState(lt);
        refreshSelection();
        // loadingState is cleared only after the selection load has been started.
        loadingState.setValue(false);
    }

    @Override
    protected boolean isFilterActive() {
        // Applied filters or param values count as active, so buildState and updateFilters leave
        // the current group open.
        if (isFiltered()) {
            return true;
        }
        return super.isFilterActive();
    }

    @Override
    protected void refreshItems() {
        ListState state;
        GroupEntry groupEntry = getCurrentGroup();
        if (groupEntry != null) {
            // The rows shown are the current group's rows after filterItems. For example, a group
            // of 10 rows with 3 matches gives filtered = true.
            List<ListTemplateItem> items = filterItems(groupEntry.group.getItems());
            boolean filtered = items.size() != groupEntry.group.getItems().size();
            // The && stops before getTypedTemplate() is used unless there is exactly one group.
            // With one group, the template decides whether its title shows.
            boolean groupTitle = groups.size() == 1 && getTypedTemplate().shouldShowSingleGroupTitle();
            // A filtered group that can still load is expanded, so its matches are visible.
            if (filtered && groupEntry.canLoad()) groupEntry.setExpanded(true);
            state = new ListState(items, collectItemViews(), groupEntry.group.isLoading(), groupEntry.expanded, groupTitle, groupEntry.group.getTitle());
            // When the state has nothing to show and the group can still load, the group is
            // toggled open.
            if (state.hasNoStates() && groupEntry.canLoad()) onGroupToggled(groupEntry.getIndex(), true);
        } else state = ListState.EMPTY;
        // Stored in listState before posting, so base-class code reads the same state the UI gets.
        // The empty flag is set for no states or for a single special state.
        listState = state;
        stateLiveData3.postValue(state);
        setEmptyFlag(state.hasNoStates() || state.isSingleSpecialState());
        cursorState.postValue(state.hasContent());
    }

    @Override
    protected boolean shouldShowFilters(boolean serverFiltersEnabled) {
        // Filters never show in search mode, whatever the base decides.
        return super.shouldShowFilters(serverFiltersEnabled) && !searchMode;
    }

    @Override
    protected FilterState buildState(boolean filterActive) {
        FilterState state = super.buildState(filterActive);
        if (!isFilterActive()) {
            onGroupToggled(currentGroupIndex, false);
        }
        return state;
    }

    boolean selectGroupIndex(int index) {
        // Returns false and does nothing when the index is already selected. Otherwise the index
        // is stored before the title and the selection refresh read it.
        if (currentGroupIndex != index) {
            currentGroupIndex = index;
            if (actionManager != null) {
                actionManager.setReportTitle(getSelectedGroupId());
            }
            refreshSelection();
            // Java groups this as (!allCollapsed && !filtersActive) || expanded. For example, with
            // allCollapsed set and the new group not expanded, the group is reloaded with
            // paramValues instead of redrawn from memory.
            if (!allCollapsed && !filtersActive || isGroupExpanded(getSelectedGroupIndex())) {
                refreshItems();
            } else {
                loadItems(paramValues);
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean validateTemplate(TemplateModel template) {
        // Only list templates are accepted, matching the cast in onTemplateApplied.
        return template instanceof ListTemplateModel;
    }

    protected void loadItems(List<? extends ParamValue<?>> paramValues) {
        // When the app is not in offline mode and there is no internet, the offline error shows
        // and nothing loads. Busy and paramValues are left unchanged.
        if (!settings.isOffline() && !networkStatus.isConnectedToInternet()) {
            snackbarHelper.showOfflineError();
            return;
        }
        // With no groups there is nothing to load, and busy is left unchanged.
        if (groups.isEmpty()) return;
        setBusy(true);
        // Stored so that reloadDocument, selectGroupIndex and loadSelectedGroupPage reuse these
        // values.
        this.paramValues = paramValues;

        GroupEntry groupEntry = getCurrentGroup();
        if (groupEntry != null) {
            String groupId = groupEntry.group.getId();
            // A group that already holds filtered data is toggled open instead of fetched.
            // Otherwise the repository loads it with true as the last argument, where
            // loadSelectedGroupPage passes false.
            if (hasFilteredGroup(currentGroupIndex)) {
                onGroupToggled(currentGroupIndex, true);
            } else {
                disposables.add(documentRepository.loadSgvGroup(groupId, documentId2, params, getServerParams(), documentContext, paramValues, true)
                    .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ListTemplateViewModel::onLoadDone, ErrorConsumer::accept));
            }
        }
    }

    public void onItemSelected(ListTemplateItem selectedItem) {
        // indexOf gives -1 when the item is not in items, and that -1 is kept as the index.
        Timber.d("ClientRefresh: ListItemSelected at index - %s", items.indexOf(selectedItem));
        selectedItemIndex  = items.indexOf(selectedItem);
    }

    /**
     * Cursor state is cleared before any reload. A full document refresh runs only when the
     * list is not filtered and has no server filter key. Otherwise only the current group is
     * reloaded.
     */
    @Override
    public void reloadDocument() {
        selectedItemIndex = 0;
        hasPendingCursor = false;
        pendingCursor = null;
        // setValue, unlike postValue, must run on the main thread, and it updates observers at
        // once.
        cursorLiveData.setValue(null);

        // Search mode reloads without the busy indicator.
        if (!searchMode) {
            setBusy(true);
        }
        if (!isFiltered() && getScreenId() == null) {
            super.reloadDocument();
        } else {
            loadItems(paramValues);
        }
    }

    protected boolean refreshIfPossible() {
        // Returns false after showing the offline error when the app is not in offline mode and
        // there is no internet.
        if (!settings.isOffline() && !networkStatus.isConnectedToInternet()) {
            snackbarHelper.showOfflineError();
            return false;
        }

        // Cached URL models are dropped only outside search mode.
        if (!searchMode) {
            documentRepository.clearUrlModels();
        }
        // Without a screen id the document reloads. With one, the favorite stored for that screen
        // is loaded.
        if (getScreenId() == null) {
            reloadDocument();
        } else {
            loadFavoriteDocument();
        }

        return true;
    }

    @Override
    protected void onDocumentLoaded(ResponseCallback<FullDocumentNetworkModel> response) {
        // After the base handles the response, filters are reapplied as shown and not client-side.
        // Then the scroll-to-top event is posted.
        super.onDocumentLoaded(response);
        updateFilters(filtersEnabled, false);
        scrollToTopEvent.postValue(true);
    }

    public void restoreCursor(int cursorPosition) {
        // Publishes the pending text only when the last refresh result asked to show the pill.
        if (hasPendingCursor) cursorLiveData.setValue(pendingCursor);
    }

    @Override
    protected void onFiltersLoaded(ResponseCallback<SGFilterResponse> response) {
        super.onFiltersLoaded(response);
        // Reapplied only when server filters are on, the list is not filtered, and there are no
        // server params.
        if (filtersEnabled && !isFiltered() && getServerParams() == null) {
            updateFilters(true, false);
        }
    }

    @Override
    public void initGroupStates(List<GroupEntry> items) {
        // The base sets the group states first, so getSelectedGroupId reflects the new groups when
        // the title is set.
        super.initGroupStates(items);
        if (actionManager != null) {
            actionManager.setReportTitle(getSelectedGroupId());
        }
    }

    public void notifyItemIndex(int index) {
        if (actionManager != null) {
            // Forwards the index to the action manager as its form mode. Without an action
            // manager, nothing happens.
            actionManager.setFormMode(index);
        }
    }

    void sendPageRequest(PerformanceTraceDispatcher session, String traceId) {
        if (session != null) {
            // A trace id selects a favorite-view trace. Without one, a load-list trace is built
            // from the document name and id. A null session records nothing.
            session.recordTraceBundle(traceId != null
                    ? TraceEventFactory.INSTANCE.createFavoriteViewTrace(traceId)
                    : TraceEventFactory.INSTANCE.createLoadList(getDocumentName(), documentId2));
        }
    }

    @Override
    public void resetFilters() {
        super.resetFilters();
        if (actionManager != null) {
            // Also clears the filter values held by the action manager.
            actionManager.setFilterValues(null);
        }
    }

    LiveData<ListState> getListStateLiveData() {
        return stateLiveData3;
    }

    String getSelectedGroupId() {
        // Returns null when there are no groups. Otherwise currentGroupIndex must lie within
        // groups, or get throws IndexOutOfBoundsException.
        if (groups.isEmpty())
            return null;
        else
            return groups.get(currentGroupIndex).getGroupId();
    }

    public int getSelectedGroupIndex() {
        return currentGroupIndex;
    }

    public LiveData<List<String>> getGroupTitles() {
        return groupTitles;
    }

    LiveData<ListTemplateItem> getSelectedItemEvent() {
        return selectedItemEvent;
    }

    /**
     * Fires when a loaded document replaces the list, so the list shows its top.
     */
    LiveData<Boolean> getScrollToTopEvent() {
        return scrollToTopEvent;
    }

    void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    /**
     * The destination this list was opened as; a favorite of the screen is stored under it.
     */
    void setDestinationId(String destinationId) {
        setScreenId(destinationId);
    }

    public BooleanState getCursorState() {
        return cursorState;
    }

    public LiveData<String> getEmptyMessage() {
        return emptyMessage;
    }

    /**
     * Loads the next page of the current group if it can load. Filtered data is toggled open;
     * otherwise the repository call runs with false as the last argument. Unlike loadItems, it
     * neither checks connectivity nor sets busy, and it uses the stored paramValues.
     */
    void loadSelectedGroupPage() {
        if (groups.isEmpty()) return;
        GroupEntry groupEntry = getCurrentGroup();
        if (groupEntry != null && groupEntry.canLoad()) {
            String groupId = groupEntry.group.getId();
            if (hasFilteredGroup(currentGroupIndex)) {
                onGroupToggled(currentGroupIndex, true);
            } else {
                disposables.add(
                    documentRepository.loadSgvGroup(groupId, documentId2, params, getServerParams(), documentContext, paramValues, false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ListTemplateViewModel::onSearchDone, ErrorConsumer::accept)
                );
            }
        }
    }

    void forceReload() {
        // refreshFilters(true) runs first, and then the selected group's page is requested.
        refreshFilters(true);
        loadSelectedGroupPage();
    }

    @Override
    protected void onUploadCompleted() {
        // A finished upload reloads the list under the same rules as reloadDocument.
        reloadDocument();
    }

    @Override
    protected void onCleared() {
        // The action manager's filter values and title are cleared before the base clears the
        // rest.
        if (actionManager != null) {
            actionManager.setFilterValues(null);
            actionManager.setReportTitle(null);
        }
        super.onCleared();
    }

    @Override
    public void updateFilters(boolean show, boolean clientFilter) {
        super.updateFilters(show, clientFilter);
        if (!isFilterActive()) {
            onGroupToggled(currentGroupIndex, false);
        }
    }

    @Override
    protected Unit onFailure(String error) {
        // The error text goes to prefetchGroups, as the cursor for every group refresh, only when
        // there are no param values and at least one group exists. Either way, the base handles
        // the failure and its result is returned.
        if (paramValues.isEmpty()) {
            if (groups.isEmpty()) {
                return super.onFailure(error);
            }
            prefetchGroups(error);
        }
        return super.onFailure(error);
    }
}
