/*
 * Turns the tab bar model published by the user client repository into a list of tabs, each paired
 * with its own DestinationStack. It keeps the selected index, the tab bar state and the selected
 * tab model in step with that list. A new model is converted on the computation scheduler and
 * applied on the main thread, and a null model resets everything. Selection changes and snapshots
 * are reported to the navigation stack observer and to analytics. Whenever the offline state
 * emits, the unselected tabs are popped to their root. Position 4 is the slot tied to the hidden
 * overflow tab models.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.zennetec.mobilesky.repository.UserClientRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.utils.ColorUtils;
import com.zennetec.sdk.analytics.EventTracker;
import com.zennetec.sdk.rest.models.dynamic_menu.TabBarModel;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;

import app.theme.ThemeColors2;
import app.navigation.NavigationStackObserver;
import app.core2.OfflineModeManager;
import app.navigation.LinkItem;
import tracking.SnapshotFactory;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import app.livedata.SelectedIndex;

import errors.ErrorConsumer;

import javax.inject.Provider;

import kotlin.Pair;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class TabManager {
    private final Context context;
    private final NavigationStackObserver messageBus;
    private final TabBarManager tabFactory;

    /**
     * Starts at -1, meaning no tab is selected, until a snapshot posts its selected position.
     */
    private SelectedIndex selectedIndex = new SelectedIndex(-1);
    private MutableLiveData<ChartListUtils> tabStateLive = new MutableLiveData<>();
    private TabModel selectedModel = null;

    /**
     * Replaced as a whole: by applyTabs with a freshly built result and by reset with the empty
     * result.
     */
    private TabBarManager.TabUpdateResult tabSnapshot = TabBarManager.Companion.getEmptyResult();

    private final Provider<ThemeColors2> themeProvider;
    private final Provider<EventTracker> analyticsProvider;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public TabManager(
            final Context context,
            final UserClientRepository userClientRepository,
            final Provider<EventTracker> analyticsProvider,
            final Provider<ThemeColors2> themeProvider,
            final OfflineModeManager offlineModeManager,
            final NavigationStackObserver messageBus,
            final TabBarManager tabFactory) {
        this.context = context;
        this.analyticsProvider = analyticsProvider;
        this.themeProvider = themeProvider;
        this.messageBus = messageBus;
        this.tabFactory = tabFactory;
        // observeForever must be called on the main thread, so this class has to be created there.
        // These observers are not tied to any lifecycle.
        userClientRepository.getTabBarLiveData().observeForever(this::onTabBarUpdated);
        offlineModeManager.observeOfflineState().observeForever(this::onTabsRefreshed);
    }

    /**
     * Publishes a screen-change event for the newly selected tab.
     */
    private void trackTabSelection(int selectedIndex) {
        // Nothing is published when the index is outside the tabs or the tab has no screen id.
        if (selectedIndex >= 0 && selectedIndex < tabSnapshot.getTabs().size()) {
            String screenId = tabSnapshot.getTabs().get(selectedIndex).getFirst().analyticsTabSysId;
            if (screenId != null) {
                messageBus.selectTab(new LinkItem.ScreenId(screenId));
            }
        }
    }

    private void dispatchSnapshot(TabBarManager.TabUpdateResult tabSnapshot) {
        messageBus.setTabs(SnapshotFactory.Companion.create(tabSnapshot));
    }

    private void loadTabs(TabBarModel tabBarModel) {
        // The snapshot is built on the computation scheduler and applied on the main thread. reset
        // clears disposables, which drops a build still in flight.
        disposables.add(
                Single.fromCallable(() -> this.buildSnapshot(tabBarModel))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(f -> this.applyTabs(tabBarModel, f), ErrorConsumer::accept)
        );
    }

    private void navigateToDestination(TabModel selectedModel, TabBarManager.TabUpdateResult tabSnapshot) {
        // The selected model counts as a hidden overflow tab when its analytics id is among the
        // hidden models' ids. Only then, and with position 4 selected, is its screen pushed onto
        // that tab's stack.
        boolean hasMoreTabSelected = selectedModel != null && tabSnapshot.getAnalyticsIds(tabSnapshot.getMoreHiddenTabModels()).contains(selectedModel.getAnalyticsSysId());
        if (hasMoreTabSelected && tabSnapshot.getSelectedPosition() == 4) {
            tabSnapshot.getTabs().get(tabSnapshot.getSelectedPosition()).getSecond().push(DestinationScreen.create(selectedModel));
        }
    }

    private void trackTabAnalytics() {
        Tab tab = getCurrentTab();
        EventTracker eventTracker = analyticsProvider.get();
        if (tab != null && eventTracker != null) {
            eventTracker.logOpenApp(tab.getAnalyticsTabSysId(), tab.getTitle(), tab.appScopeInfo);
        }
    }

    private void reset() {
        Timber.d("#clear");
        selectedModel = null;
        tabFactory.clear();
        tabSnapshot = TabBarManager.Companion.getEmptyResult();
        // selectedIndex and tabStateLive are replaced by new objects. Anyone still observing the
        // earlier instances from getSelectedIndexLive or getTabStateLive receives no later values.
        selectedIndex = new SelectedIndex(-1);
        tabStateLive = new MutableLiveData<>();
        disposables.clear();
    }

    private ChartListUtils buildTabState(TabBarModel tabBarModel) {
        // Falls back to the theme's primary color when the bar color cannot be parsed.
        return new ChartListUtils(ColorUtils.parseColorOrDefault(tabBarModel.getColor(), themeProvider.get().getPrimary()));
    }

    private TabBarManager.TabUpdateResult createSnapshot(TabBarModel tabBarModel) {
        // Passes the existing pair at position 4 only when the current snapshot has tabs and
        // hidden overflow models; otherwise null.
        Pair<Tab, DestinationStack> m = !tabSnapshot.getTabs().isEmpty() && !tabSnapshot.getMoreHiddenTabModels().isEmpty() ?
                tabSnapshot.getTabs().get(4) : null;
        return tabFactory.update(context, tabSnapshot.getTabModels(), tabBarModel.getTabs(), selectedModel, m);
    }

    private LiveData getTabLiveData(Integer index) {
        // An out-of-range index, such as the initial -1, yields an empty LiveData, so
        // getCurrentEntryLive emits nothing until a valid tab is selected.
        if (index >= 0 && index < tabSnapshot.getTabs().size()) {
            return tabSnapshot.getTabs().get(index).getSecond().getTopEntryLive();
        } else {
            return new MutableLiveData<>();
        }
    }

    private void onTabBarUpdated(final TabBarModel tabBarModel) {
        if (tabBarModel != null) {
            loadTabs(tabBarModel);
        } else {
            reset();
        }
    }

    private void onTabsRefreshed(final Boolean offline) {
        // Any non-null value, true or false, pops the unselected tabs to their root.
        if (offline == null) {
            return;
        }
        refreshTabs();
    }

    private TabBarManager.TabUpdateResult buildSnapshot(TabBarModel tabBarModel) {
        return createSnapshot(tabBarModel);
    }

    private static ChartListUtils addTabToState(ChartListUtils state, Pair<Tab, DestinationStack> m) {
        state.getTabs().add(m.getFirst());
        return state;
    }

    private void applyTabs(TabBarModel tabBarModel, TabBarManager.TabUpdateResult f) {
        // Read before the snapshot is replaced, so it tells whether this is the first load after
        // an empty snapshot.
        final boolean hasCleanState = tabSnapshot.getTabs().isEmpty();
        tabSnapshot = f;
        // Folds the tabs into a fresh state synchronously from an in-memory list, so blockingGet
        // returns at once on the main thread.
        final ChartListUtils state = Observable.fromIterable(f.getTabs())
                .reduce(buildTabState(tabBarModel), TabManager::addTabToState)
                .blockingGet();
        // Observers and the navigation observer are notified only when the new state is not equal
        // to the current one. An equal rebuild replaces the snapshot without any notification.
        if (tabStateLive.getValue() == null || !state.equals(tabStateLive.getValue())) {
            tabStateLive.postValue(state);
            dispatchSnapshot(tabSnapshot);
            selectedIndex.postValue(tabSnapshot.getSelectedPosition());
            trackTabSelection(tabSnapshot.getSelectedPosition());
            navigateToDestination(selectedModel, tabSnapshot);
        }
        if (hasCleanState && !tabSnapshot.getTabs().isEmpty()) {
            // The initial selected model is the visible tab model at the selected position, set
            // only on that first load.
            selectedModel = tabSnapshot.getOnSightTabModels().get(tabSnapshot.getSelectedPosition());
        }
    }

    private static boolean matchesAnalyticsId(String id, TabModel container) {
        return Objects.equals(container.getAnalyticsSysId(), id);
    }

    public void selectTabAt(final int position) {
        // Reselecting position 4 while overflow models exist clears the selected model. Any valid
        // reselection pops that tab to its root and reports it again.
        if (position == 4 && !tabSnapshot.getMoreHiddenTabModels().isEmpty()) {
            selectedModel = null;
        }
        if (tabSnapshot.getTabs().size() > position) {
            tabSnapshot.getTabs().get(position).getSecond().popToRoot();
            trackTabSelection(position);
        } else {
            Timber.e("Reselect tab trying to access index out of bounds");
        }
    }

    public void refreshTabs() {
        int selectedIndex = this.selectedIndex.getIndex();
        // Skips the selected tab; every other tab is popped to its root and a selection event is
        // published for it as well.
        for (int i = 0; i < tabSnapshot.getTabs().size(); i++) {
            if (i != selectedIndex) {
                tabSnapshot.getTabs().get(i).getSecond().popToRoot();
                trackTabSelection(i);
            }
        }
    }

    public void setSelectedIndex(final int index) {
        final int oldIndex = selectedIndex.getIndex();
        if (tabStateLive.getValue() != null && index >= 0 && index < getTabStateLive().getValue().getTabs().size()) {
            String analyticsId = tabStateLive.getValue().getTabs().get(index).getAnalyticsTabSysId();
            // fromIterable runs synchronously, so selectedModel becomes the first tab model with
            // the chosen tab's analytics id before the lines below run. It stays unchanged if no
            // model matches.
            disposables.add(Observable.fromIterable(tabSnapshot.getTabModels())
                    .filter(container -> matchesAnalyticsId(analyticsId, container))
                    .take(1L)
                    .subscribe(this::setSelectedModel, ErrorConsumer::accept));
        }
        // Selecting the index that is already selected posts and tracks nothing.
        if (index != oldIndex) {
            selectedIndex.postValue(index);
            trackTabSelection(index);
            trackTabAnalytics();
        }
    }

    public void setSelectedModel(TabModel selectedModel) {
        this.selectedModel = selectedModel;
    }

    public Set<String> getTabIds() {
        Set<String> tabIds = new HashSet<>();
        for (Pair<Tab, DestinationStack> m : tabSnapshot.getTabs()) {
            // Union of the entry ids from every tab's stack.
            tabIds.addAll(m.getSecond().getStackIds());
        }
        return tabIds;
    }

    public DestinationStack getCurrentDestination() {
        int index = selectedIndex.getIndex();
        if (index < 0 || index >= tabSnapshot.getTabs().size()) {
            return null;
        }
        return tabSnapshot.getTabs().get(index).getSecond();
    }

    public LiveData<DestinationEntry> getCurrentEntryLive() {
        // Each call builds a new switchMap that follows the top entry of whichever tab is
        // selected.
        return Transformations.switchMap(selectedIndex, this::getTabLiveData);
    }

    public Tab getCurrentTab() {
        int index = selectedIndex.getIndex();
        final ChartListUtils state = tabStateLive.getValue();
        if (state != null && !state.getTabs().isEmpty() && index >= 0 && index < state.getTabs().size()) {
            return state.getTabs().get(index);
        } else {
            return null;
        }
    }

    public DestinationStack getRootDestination() {
        if (tabSnapshot.getTabs().isEmpty()) {
            return null;
        }
        return tabSnapshot.getTabs().get(0).getSecond();
    }

    /**
     * Returns the first tab stack whose root entry id equals appId.
     */
    public DestinationStack findDestination(String appId) {
        if (appId == null || appId.isEmpty()) {
            return null;
        }
        for (Pair<Tab, DestinationStack> m : tabSnapshot.getTabs()) {
            if (m.getSecond().hasRootId(appId)) {
                return m.getSecond();
            }
        }
        return null;
    }

    public SelectedIndex getSelectedIndexLive() {
        return selectedIndex;
    }

    public LiveData<ChartListUtils> getTabStateLive() {
        return tabStateLive;
    }

    /**
     * Returns the root entry of the selected tab's stack, not its top.
     */
    public DestinationEntry getCurrentEntry() {
        DestinationStack destinationStack = getCurrentDestination();
        return destinationStack == null ? null
                : destinationStack.getRootEntry();
    }
}
