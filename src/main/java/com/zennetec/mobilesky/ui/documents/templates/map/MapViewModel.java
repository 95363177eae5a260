package com.zennetec.mobilesky.ui.documents.templates.map;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.config.AppConfig;
import app.content.ChartReportViewModel;
import app.content.EmptyStateHandler;
import app.content.FavoriteStore;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.document.ReportFilterViewModel;
import app.document2.ListingUseCase;
import app.documents.list.ListTemplateViewModel;
import app.livedata.SingleLiveEvent;
import app.map.cluster.ClusterMarker;
import app.util.NetworkMonitor;

import com.google.android.gms.maps.model.LatLng;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;
import session.SessionSource;

/**
 * View model of the map template screen. Over the list screen's model it keeps whether the map or
 * the list is shown, the states of the list and card sheets, the selected, focused and scrolled
 * card, and the items of a tapped cluster whose markers share one spot. The items come from the
 * document's map template once it is loaded.
 */
public class MapViewModel extends ListTemplateViewModel {

    /**
     * The items of the loaded map template, with the views they are drawn with and the fields the
     * cards and markers read.
     */
    public static class ItemsResult {
        private final List<ListTemplateItem> items;
        private final List<ItemView> itemViews;
        private final MapTemplateModel.ViewMappings viewMappings;

        public ItemsResult(List<ListTemplateItem> items, List<ItemView> itemViews, MapTemplateModel.ViewMappings viewMappings) {
            this.items = items;
            this.itemViews = itemViews;
            this.viewMappings = viewMappings;
        }

        public List<ListTemplateItem> getItems() {
            return items;
        }

        public List<ItemView> getItemViews() {
            return itemViews;
        }

        public MapTemplateModel.ViewMappings getViewMappings() {
            return viewMappings;
        }
    }

    /**
     * A signal with no value: each fire reaches one active subscriber once.
     */
    public static class ToggleEvent {
        private final SingleLiveEvent<Unit> event = new SingleLiveEvent<>();

        public void subscribe(LifecycleOwner owner, Runnable action) {
            event.observe(owner, unit -> action.run());
        }

        void fire() {
            event.setValue(Unit.INSTANCE);
        }
    }

    private final MutableLiveData<Boolean> mapMode = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mapVisible = new MutableLiveData<>();
    private final ToggleEvent mapModeToggled = new ToggleEvent();
    private final SingleLiveEvent<Unit> restoreScrollEvent = new SingleLiveEvent<>();
    private final MediatorLiveData<ItemsResult> itemsResult = new MediatorLiveData<>();
    private final MutableLiveData<Collection<ClusterMarker>> clusterItems = new MutableLiveData<>();
    private final MutableLiveData<Integer> listSheetState = new MutableLiveData<>();
    private final MutableLiveData<Integer> cardSheetState = new MutableLiveData<>();

    private LatLng clusterPosition;
    private int selectedPosition = -1;
    private int focusedPosition = -1;
    // -1 until a position is scrolled to
    private int scrollPosition = -1;
    private boolean restorePending;
    private boolean overviewShown;
    private boolean cameraMovedByUser;
    private boolean firstLaunch;
    private boolean itemsSourceAdded;

    public MapViewModel(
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
        super(application, documentRepository, userSession, appFlags, dispatchers, tracker, sharedModel, sessionStore,
            properties, appConfig, filterLoader, eventBus, listingUseCase, networkStatus);
    }

    /**
     * Starts publishing the items of every map template the document loads. Calling it again
     * changes nothing. The first template also decides whether the screen opens on the map.
     */
    public void loadItems() {
        if (itemsSourceAdded) {
            return;
        }
        itemsSourceAdded = true;
        itemsResult.addSource(templateLiveData, this::onTemplate);
    }

    private void onTemplate(TemplateModel template) {
        if (!(template instanceof MapTemplateModel)) {
            return;
        }
        MapTemplateModel mapTemplate = (MapTemplateModel) template;
        if (mapMode.getValue() == null) {
            setMapMode(mapTemplate.isMapDefaultView());
        }
        List<ListTemplateItem> items = mapTemplate.getItems();
        List<ItemView> itemViews = mapTemplate.getItemViews();
        itemsResult.setValue(new ItemsResult(
            items != null ? new ArrayList<>(items) : new ArrayList<>(),
            itemViews != null ? new ArrayList<>(itemViews) : new ArrayList<>(),
            mapTemplate.getViewMappings()));
    }

    public LiveData<ItemsResult> getItemsResult() {
        return itemsResult;
    }

    /**
     * Null while no map template is loaded.
     */
    public MapTemplateModel getMapTemplate() {
        TemplateModel template = getTemplate();
        return template instanceof MapTemplateModel ? (MapTemplateModel) template : null;
    }

    public String getTitle() {
        return getTemplateTitle();
    }

    /**
     * The name of the selected category (group), or "" when there is none.
     */
    public String getSubtitle() {
        List<String> titles = getGroupTitles().getValue();
        int index = getSelectedGroupIndex();
        if (titles == null || index < 0 || index >= titles.size() || titles.get(index) == null) {
            return "";
        }
        return titles.get(index);
    }

    public MutableLiveData<Boolean> getMapMode() {
        return mapMode;
    }

    public boolean isMapMode() {
        return Boolean.TRUE.equals(mapMode.getValue());
    }

    public void setMapMode(boolean isMapMode) {
        mapMode.setValue(isMapMode);
        mapVisible.setValue(isMapMode);
    }

    /**
     * Switches between map and list, and tells the toggle button to redraw.
     */
    public void toggleMapMode() {
        setMapMode(!isMapMode());
        mapModeToggled.fire();
    }

    public ToggleEvent getMapModeToggled() {
        return mapModeToggled;
    }

    public LiveData<Boolean> getMapVisible() {
        return mapVisible;
    }

    public LiveData<Unit> getRestoreScrollEvent() {
        return restoreScrollEvent;
    }

    /**
     * Once new items are on screen, a pending restore of the scroll position is asked for.
     */
    public void onItemsDisplayed() {
        if (restorePending) {
            restoreScrollEvent.setValue(Unit.INSTANCE);
        }
    }

    public LiveData<Integer> getListSheetState() {
        return listSheetState;
    }

    public void setListSheetState(int state) {
        listSheetState.setValue(state);
    }

    public LiveData<Integer> getCardSheetState() {
        return cardSheetState;
    }

    public void setCardSheetState(int state) {
        cardSheetState.setValue(state);
    }

    /**
     * The cluster shown in the card sheet is closed with it.
     */
    public void onCardSheetHidden() {
        clusterPosition = null;
    }

    /**
     * The list sheet stays where it is while there is nothing to list.
     */
    public boolean isSheetLocked() {
        return isListEmpty();
    }

    public LiveData<Collection<ClusterMarker>> getClusterItems() {
        return clusterItems;
    }

    /**
     * The markers of a cluster whose items share one spot; the spot becomes the cluster shown.
     */
    public void setClusterItems(Collection<ClusterMarker> items) {
        clusterPosition = items != null && !items.isEmpty() ? items.iterator().next().getPosition() : null;
        clusterItems.setValue(items);
    }

    /**
     * Opens the card sheet on the cluster's items.
     */
    public void showClusterItems() {
        setCardSheetState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED);
    }

    public LatLng getClusterPosition() {
        return clusterPosition;
    }

    public void onCardClicked(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void selectItem(ListTemplateItem item) {
        onItemSelected(item);
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public boolean isRestorePending() {
        return restorePending;
    }

    public void setRestorePending(boolean restorePending) {
        this.restorePending = restorePending;
    }

    public boolean isOverviewShown() {
        return overviewShown;
    }

    public void setOverviewShown(boolean overviewShown) {
        this.overviewShown = overviewShown;
    }

    public void setCameraMovedByUser(boolean cameraMovedByUser) {
        this.cameraMovedByUser = cameraMovedByUser;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    /**
     * Reloads the document; true while the reload runs, for the refresh indicator.
     */
    public boolean refresh() {
        refreshDocument();
        return true;
    }

    /**
     * Runs a card's action with the screen's parameter values. Nothing runs before the screen has
     * its action manager.
     */
    public void executeAction(ActionModel actionModel) {
        if (actionManager != null) {
            actionManager.executeActionWithParams(actionModel, getFilterParams());
        }
    }

    public boolean isFilterEnabled() {
        return hasFiltersEnabled();
    }

    public boolean hasActiveFilters() {
        ReportFilterViewModel.FilterState state = getCurrentState();
        return state != null && state.isFiltersActive();
    }

    public int getTotalCount() {
        ReportFilterViewModel.FilterState state = getCurrentState();
        return state != null ? state.getItemCount() : 0;
    }
}
