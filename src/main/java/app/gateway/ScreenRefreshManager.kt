/*
 * Keeps pending ClientRefreshEvent sets per navigation title and pushes them to the StateStore as
 * screens become relevant. The set in use is chosen by the title that the
 * staleScreenStatusProvider lookup currently reports. Refresh actions replace the whole map
 * through refreshMapProvider and then flush the visible screens. Screen removal, tab selection and
 * refreshScreen subscriptions dispatch and drop matching events. Every failed lookup or refresh is
 * logged through the EventLogger.
 */
package app.gateway

import navigation.tabs.Lookup
import app.navigation2.NavigationState
import properties.RefreshConfig
import properties.ValueProvider
import app.screen.refresh.EventLogger
import app.screen.refresh.ScreenRefreshEvent
import app.navigation.LinkItem
import app.navigation2.ScreenChange
import app.refresh.RefreshHandler
import app.state.ClientRefreshEvent
import app.state.StateStore
import app.refresh2.RefreshAction
import io.reactivex.Completable
import io.reactivex.Flowable

class ScreenRefreshManager(
        private val staleScreenStatusProvider: Lookup<out Result<NavigationState>, *>,
        private val refreshMapProvider: RefreshHandler,
        private val refreshScreenEventProvider: StateStore,
        private val clientConfigurationStatusProvider: ValueProvider,
        private val logger: EventLogger,
) : Gateway {

    /**
     * Maps a title to its pending events; it is replaced whole on each successful refresh and
     * emptied by clearScreens.
     */
    private var screenSets: MutableMap<String, MutableSet<ClientRefreshEvent>> = mutableMapOf()

    private val clientConfiguration: RefreshConfig
        get() = clientConfigurationStatusProvider.value

    /**
     * On success, getOrPut stores an empty set for an unseen title, so callers change the set held
     * in screenSets; a failed lookup passes through as failure.
     */
    private val currentScreens: Result<MutableSet<ClientRefreshEvent>>
        get() = staleScreenStatusProvider.key.mapCatching { status ->
            screenSets.getOrPut(status.title) { mutableSetOf() }
        }

    /**
     * Deferred: nothing runs until subscription, and each subscription runs it again.
     */
    private fun scheduleScreenRefresh(screenId: String) =
            Completable.fromAction {
                // Dispatch and removal run inside the fromAction block, not when refreshScreen is called.
                refreshAndRemove(screenId)
            }

    private fun refreshAndRemove(screenId: String) {
        currentScreens.onSuccess { screens ->
            refreshScreenEventProvider.dispatchEvent(ClientRefreshEvent.ScreenRefreshed(screenId))
            // Drops every stored event with this id; the ScreenRefreshed event dispatched just
            // above is a new event, not one of these.
            screens.removeIf { matchesScreen(screenId, it) }
        }.onFailure { reportError(it) }
    }

    private fun matchesScreen(screenId: String, event: ClientRefreshEvent): Boolean {
        return event.screenId == screenId
    }

    private fun reportError(error: Throwable) {
        logger.log(ScreenRefreshEvent.GenericFailure(error))
    }

    /**
     * Stores mutable copies of the refreshed map, so later removals never touch the provider's
     * collections.
     */
    private fun handleMapEvent(action: RefreshAction.CabrilloFlowEnded) {
        refreshMapProvider.refresh(action)
                .onSuccess { map ->
                    screenSets = map.mapValues { it.value.toMutableSet<ClientRefreshEvent>() }.toMutableMap()
                    refreshVisibleScreens()
                }
                .onFailure {
                    reportError(it)
                }
    }

    /**
     * Removed-screen events are discarded without dispatch; then one event each for the current
     * and next screen is sent and removed.
     */
    private fun removeScreens(removedScreen: LinkItem, currentScreen: LinkItem, nextScreen: LinkItem?) {
        val screens = currentScreens.onFailure {
            reportError(it)
        }.getOrNull() ?: return

        screens.removeIf { matchesRemovedScreen(removedScreen, it) }

        // Only the first match is sent, so other events with the same id stay pending.
        screens.firstOrNull { it.screenId == currentScreen.screenId }?.let { event ->
            refreshScreenEventProvider.dispatchEvent(event)
            screens.remove(event)
        }

        nextScreen?.let { nextScreen ->
            screens.firstOrNull { it.screenId == nextScreen.screenId }?.let { event ->
                refreshScreenEventProvider.dispatchEvent(event)
                screens.remove(event)
            }
        }
    }

    private fun matchesRemovedScreen(removedScreen: LinkItem, event: ClientRefreshEvent) =
            event.screenId == removedScreen.screenId


    private fun handleRefreshEvent(action: RefreshAction.WriteBackAction) {
        refreshMapProvider.refresh(action).onSuccess { map ->
            screenSets = map.mapValues { it.value.toMutableSet<ClientRefreshEvent>() }.toMutableMap()
            refreshVisibleScreens()
        }.onFailure {
            reportError(it)
        }
    }

    private fun refreshVisibleScreens() {
        currentScreens.onSuccess { screens ->
            if (screens.isEmpty()) return
            // Copies into a list so that removing from the live set while looping is safe.
            val iterator = buildList {
                addAll(screens)
            }
            // Example: maxVisibleScreens 2 gives limit 3, so a set of 5 events yields its first 3
            // in set iteration order.
            val limit = clientConfiguration.maxVisibleScreens + 1

            val result = when (iterator.size >= limit) {
                true -> iterator.take(limit)
                else -> iterator
            }

            result.forEach { event ->
                screens.firstOrNull { it.screenId == event.screenId }?.let {
                    refreshScreenEventProvider.dispatchEvent(it)
                    screens.remove(it)
                }

            }
        }.onFailure {
            reportError(it)
        }
    }

    /**
     * Completes at once without dispatching anything for ids with no pending event.
     */
    private fun completeRefresh(screenId: String): Completable {
        return Completable.complete()
    }

    private fun onScreenAdded(linkItem: LinkItem) {
    }

    override fun getScreenEvents(): Flowable<ClientRefreshEvent> =
            refreshScreenEventProvider.observeState()

    /**
     * Presence checks the ids of the current title's set only.
     */
    override fun refreshScreen(screenId: String): Completable {
        // Present ids get a deferred refresh and absent ids complete at once. A failed lookup is
        // logged and returned as Completable.error.
        return currentScreens.fold(
                onSuccess = { screens ->
                    val isPresent = screens.map { it.screenId }.contains(screenId)
                    if (isPresent) scheduleScreenRefresh(screenId) else completeRefresh(screenId)
                },
                onFailure = { error ->
                    reportError(error)
                    Completable.error(error)
                }
        )
    }

    /**
     * Other ScreenChange types are ignored, and Added currently leads to an empty handler.
     */
    override fun onScreenChange(screenChangeEvent: ScreenChange) {
        if (screenChangeEvent is ScreenChange.Added) {
            onScreenAdded(screenChangeEvent.screen)
        } else if (screenChangeEvent is ScreenChange.Removed) {
            removeScreens(screenChangeEvent.removedScreen, screenChangeEvent.currentScreen, screenChangeEvent.nextScreen)
        }
    }

    override fun onRefreshEvent(event: RefreshAction) {
        // Both handled actions end in the same map replacement followed by a visible-screen flush.
        when (event) {
            is RefreshAction.CabrilloFlowEnded -> {
                handleMapEvent(event)
            }
            is RefreshAction.WriteBackAction -> {
                handleRefreshEvent(event)
            }
            else -> {
                // Other actions are ignored
            }
        }
    }

    override fun onTabSelected(tab: LinkItem.ScreenId) {
        // Flushes for whatever title the lookup reports after the tab change.
        refreshVisibleScreens()
    }

    override fun clearScreens() {
        // The next access recreates an empty set for the current title through getOrPut.
        screenSets.clear()
    }
}
