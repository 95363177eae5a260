/*
 * Exposes the tab bar built by TabManager to the menu screens and forwards tab selection,
 * reselection and UI events to it or to the visibility controller. It maps the latest debug trace
 * to a title, a duration text and an in-progress flag. It also derives an enabled flag from the
 * debug drawer state and the offline state. Notification-preference reads and writes run on the io
 * scheduler with results handled on the main thread. Every such subscription goes into one
 * CompositeDisposable that is disposed in onCleared.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.res.Resources;
import android.graphics.Rect;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel;

import app.debugdrawer2.DebugDrawerState;
import app.debugdrawer2.DebugTrace;
import app.debugdrawer2.DebugTraceRepository;
import app.debugdrawer2.ProgressState;
import app.indoormap.ui.DynamicMenuHost;
import app.injection.NotificationSettingsRepository;
import app.core2.OfflineModeManager;
import app.navigation4.TabEvent;
import app.navigation4.TabVisibilityController;
import app.navigation4.Visibility;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.livedata.SelectedIndex;

import errors.ErrorConsumer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import javax.inject.Provider;
import timber.log.Timber;

public class DynamicMenuViewModel extends ViewModel implements DynamicMenuHost {

    private final TabManager tabManager;
    private final DebugTraceRepository tabRepository;
    private final TabVisibilityController eventBus;
    private final LiveData<Visibility> currentSelection;
    private final Resources resources;
    private final NotificationSettingsRepository preferences;
    private final MediatorLiveData<Boolean> enabledState = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> criticalNotificationsState = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starts false, so enabledState stays false until the drawer source delivers a value.
     */
    private boolean hasCriticalNotifications;
    private boolean isOffline;

    DynamicMenuViewModel(TabManager tabManager,
                         DebugDrawerState debugDrawerState,
                         DebugTraceRepository tabRepository,
                         OfflineModeManager offlineModeManager,
                         Resources resources,
                         TabVisibilityController eventBus,
                         NotificationSettingsRepository preferences) {
        this.tabManager = tabManager;
        this.tabRepository = tabRepository;
        this.isOffline = offlineModeManager.isOffline();
        this.resources = resources;
        this.eventBus = eventBus;
        this.currentSelection = eventBus.getVisibilityLiveData();
        // As with any MediatorLiveData, both sources feed enabledState only while it has an active
        // observer. Each callback updates one flag and recomputes the combined value on the main
        // thread.
        enabledState.addSource(debugDrawerState.getDrawerOnLiveData(), this::onCriticalNotificationsChanged);
        enabledState.addSource(offlineModeManager.observeOfflineState(), this::onOfflineChanged);
        this.preferences = preferences;
    }

    SelectedIndex getTabIndexSource() {
        return tabManager.getSelectedIndexLive();
    }

    ChartListUtils getCurrentTabState() {
        return tabManager.getTabStateLive().getValue();
    }

    LiveData<ChartListUtils> getTabStateLive() {
        return tabManager.getTabStateLive();
    }

    public LiveData<Visibility> getCurrentSelectionLive() {
        return currentSelection;
    }

    public void sendEvent(TabEvent tabEvent) {
        eventBus.onEvent(tabEvent);
    }

    List<Tab> getTabs() {
        // Returns a fresh empty list instead of null before the first tab state arrives.
        return getTabStateLive().getValue() == null ? new ArrayList<>() : getTabStateLive().getValue().getTabs();
    }

    public LiveData<Boolean> getEnabledState() {
        return enabledState;
    }

    public LiveData<Boolean> getNullStateLive() {
        // Each call builds a new mapped LiveData; true means no tab state has been set yet.
        return Transformations.map(tabManager.getTabStateLive(), DynamicMenuViewModel::isNullState);
    }

    public LiveData<String> getTitleLive() {
        return Transformations.map(tabRepository.getLastTraceLiveData(), DynamicMenuViewModel::getTabTitle);
    }

    public LiveData<String> getDurationText() {
        return Transformations.map(tabRepository.getLastTraceLiveData(), this::formatDuration);
    }

    public LiveData<Boolean> getInProgressLive() {
        return Transformations.map(tabRepository.getLastTraceLiveData(), DynamicMenuViewModel::isInProgress);
    }

    public DebugTrace getCurrentTabRecord() {
        return tabRepository.getLastTrace();
    }

    public LiveData<Boolean> getCriticalNotificationsState() {
        return criticalNotificationsState;
    }

    /**
     * A null Single from the repository means no lookup is made. The result p goes to
     * applyCriticalPreference with isReselect as its first argument. If both are true, the
     * critical state is set to true; any other pair writes p back through
     * saveCriticalNotifications.
     */
    public void requestTabUpdate(String currentTitle, boolean isReselect) {
        Single<Boolean> single = preferences.isChannelActive(currentTitle);
        if (single != null) {
            disposables.add(single.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(p -> applyCriticalPreference(isReselect, p),
                                    ErrorConsumer::accept));
        }
    }

    public void setTabModel(TabModel model) {
        tabManager.setSelectedModel(model);
    }

    void reselectTab(int position) {
        tabManager.selectTabAt(position);
    }

    void selectTab(int position) {
        tabManager.setSelectedIndex(position);
    }

    public void saveCriticalNotifications(boolean state, boolean isAlp) {
        disposables.add(preferences.updateCriticalNotifications(state, isAlp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DynamicMenuViewModel::logCriticalPreferenceUpdated,
                        ErrorConsumer::accept));
    }

    @Override
    public Provider<DestinationStack> getDestinationStackProvider() {
        // The provider looks up the selected tab's stack on each get. It therefore follows later
        // tab changes and returns null while no valid tab is selected.
        return this::getCurrentDestinationInternal;
    }

    @Override
    public Provider<DestinationStack> getDestinationStackProvider(String id) {
        // Resolved lazily on each get. It returns the tab stack whose root entry id equals id, or
        // null for a null or empty id or when nothing matches.
        return () -> findDestinationInternal(id);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels pending preference reads and writes, so their callbacks no longer run
        // after the ViewModel is cleared.
        disposables.dispose();
    }

    public void onCustomMapParentAttached(Boolean isAttached) {
        eventBus.onEvent(isAttached ?
                TabEvent.CustomMapParentFragmentAttached :
                TabEvent.CustomMapParentFragmentDetached);
    }

    public void onKeyboardVisibilityChanged(Rect contentAreaOfWindowBounds, final int totalHeight) {
        // Measures the height hidden below the content area. For example, total 2000 with content
        // bottom 1400 gives 600, above the 300 threshold (15%), so KeyboardOpen; bottom 1800 gives
        // 200, so KeyboardClosed.
        final int heightDiff = totalHeight - contentAreaOfWindowBounds.bottom;
        if (heightDiff > totalHeight * 0.15) {
            // Keyboard is showing
            eventBus.onEvent(TabEvent.KeyboardOpen);
        } else {
            // Keyboard is hidden
            eventBus.onEvent(TabEvent.KeyboardClosed);
        }
    }

    Set<String> getTabIds() {
        return tabManager.getTabIds();
    }

    LiveData<DestinationEntry> getCurrentEntryLive() {
        return tabManager.getCurrentEntryLive();
    }

    /**
     * Null when no tab state exists or the selected index is outside the tabs.
     */
    String getCurrentTabTitle() {
        Tab tab = tabManager.getCurrentTab();
        if (tab != null) {
            return tab.getTitle();
        }
        return null;
    }

    private static Boolean isNullState(final ChartListUtils tabState) {
        return tabState == null;
    }

    private static String getTabTitle(final DebugTrace trace) {
        return trace == null ? "--" : trace.getDisplayName();
    }

    private static Boolean isInProgress(final DebugTrace trace) {
        // No trace counts as not in progress.
        return trace == null ? false : trace.getState() == ProgressState.IN_PROGRESS;
    }

    /**
     * Shows "--" when there is no trace or the trace has no duration. Otherwise it fills the
     * milliseconds string resource with the duration.
     */
    private String formatDuration(final DebugTrace trace) {
        if (trace == null) {
            return "--";
        } else {
            Long duration = trace.getDuration();
            return duration != null ? resources.getString(R.string.debug_drawer_time_duration_milliseconds, duration) : "--";
        }
    }

    private void onCriticalNotificationsChanged(Boolean havePermissions) {
        hasCriticalNotifications = havePermissions;
        updateEnabledState();
    }

    private void onOfflineChanged(Boolean isOffline) {
        this.isOffline = isOffline;
        updateEnabledState();
    }

    private void updateEnabledState() {
        // Enabled only when the drawer flag is true and the app is online.
        enabledState.setValue(hasCriticalNotifications && !isOffline);
    }

    private DestinationStack getCurrentDestinationInternal() {
        return tabManager.getCurrentDestination();
    }

    private DestinationStack findDestinationInternal(String appId) {
        return tabManager.findDestination(appId);
    }

    private static void logCriticalPreferenceUpdated() {
        Timber.i("Updated criticalNotifications preference successfully");
    }

    /**
     * The first parameter receives requestTabUpdate's isReselect and is also passed on as the
     * isAlp argument when saving.
     */
    private void applyCriticalPreference(boolean hasServicePermission, Boolean p) {
        if (hasServicePermission && p) {
            criticalNotificationsState.setValue(true);
        } else {
            saveCriticalNotifications(p, hasServicePermission);
        }
    }
}
