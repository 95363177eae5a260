/*
 * Keeps, per tab id, the set of screens currently on that tab's navigation stack and exposes it as
 * a search source keyed by the current navigation state. getRecordStream subscribes to the tab
 * set: each new set prunes and seeds the map, then every tab's screen change events are merged and
 * applied to it. Deep-link states from getRecords apply their events under a ScreenId built from
 * the state's title. Updates run on computation threads.
 */
package navigation.tabs

import app.navigation2.NavigationStackManager
import app.navigation2.NavigationState
import app.navigation2.ScreenChange
import app.navigation.LinkItem
import app.navigation.TabScreenModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import io.reactivex.schedulers.Schedulers

internal class TabStackRepository(
    private val navigationStackManager: NavigationStackManager,
) : SearchSource<NavigationState, LinkItem> {
    /**
     * Maps a tab id string to the screens on that tab, in insertion order.
     */
    private val screenSetsById = ConcurrentHashMap<String, MutableSet<LinkItem>>()

    // Combines the screen change streams of all tabs into one stream
    private fun Observable<List<Flowable<Pair<LinkItem.ScreenId, ScreenChange>>>>.flattenScreenChanges(): Flowable<Pair<LinkItem.ScreenId, ScreenChange>> = this
        .toFlowable(BackpressureStrategy.BUFFER)
        .switchMap { emitterList ->
            Flowable.mergeArray(*emitterList.toTypedArray())
                .doOnNext(::applyChange)
        }

    /**
     * Pairs every event from a tab's stack with that tab's screenId; the switchMap below drops the
     * previous tabs' subscriptions whenever a new tab set arrives.
     */
    private fun Observable<Set<TabScreenModel>>.screenChangeEvents(): Flowable<Pair<LinkItem.ScreenId, ScreenChange>> =
        this
            .map { tabModels ->
                tabModels.map { tabScreenModel ->
                    tabScreenModel.navigationStack.screenChangeEventFlowable
                        .map<Pair<LinkItem.ScreenId, ScreenChange>> { event -> tabScreenModel.screenId to event }
                }
            }
            .flattenScreenChanges()

    override fun getKey() = navigationStackManager.getCurrentState()

    override fun getRecords(): Observable<NavigationState> = navigationStackManager.getNavigationStates()
        .map { state ->
            when (state) {
                is NavigationState.Tabs -> identityState(state)
                is NavigationState.DeepLink -> withScreenChanges(state)
            }
        }

    /**
     * The cast exposes the live map rather than a copy, so later updates show through.
     */
    override fun getIndexedTerms() = screenSetsById as Map<String, Set<LinkItem>>

    /**
     * Returns the set for the current state's title, creating an empty one if missing; a failed
     * getKey result stays a failure.
     */
    override fun getValue() = getKey().mapCatching { state ->
        screenSetsById.getOrPut(state.title) { LinkedHashSet() }
    }

    private fun identityState(state: NavigationState.Tabs): NavigationState = state

    /**
     * The map is only updated while something subscribes to the returned copy's flowable.
     */
    private fun withScreenChanges(state: NavigationState.DeepLink): NavigationState = state.copy(
        screenChangeEventFlowable = state.screenChangeEventFlowable.doOnNext { event ->
            applyChange(LinkItem.ScreenId(state.title) to event)
        },
    )

    /**
     * Both schedulers are computation, so tab-set handling and event application run off the
     * caller's thread; only the ScreenChange half of each pair goes downstream.
     */
    override fun getRecordStream(): Flowable<ScreenChange> = navigationStackManager.getTabsObservable()
        .observeOn(Schedulers.computation())
        .subscribeOn(Schedulers.computation())
        .doOnNext(::handleOnTabSetUpdated)
        .screenChangeEvents()
        .map { it.second }

    /**
     * Drops the sets of tabs no longer present; the remaining tabs and the deep link keep their
     * screens. Each new set holds the tab's own id, so it stays non-empty unless that id is removed.
     */
    private fun handleOnTabSetUpdated(set: Set<TabScreenModel>) {
        // Example: tabs a and b present, map holds a, c and Deep_Link_Id; c is dropped, a keeps
        // its screens and b is added as {b}.
        screenSetsById.keys.retainAll(set.map { it.screenId.id } + "Deep_Link_Id")
        // populate screen sets
        set.map(TabScreenModel::screenId)
            .forEach { id ->
                screenSetsById.putIfAbsent(
                    id.id,
                    mutableSetOf(id),
                )
            }
    }

    /**
     * Runs for every merged event; afterwards any set left empty, such as a tab whose last screen
     * was removed, is dropped from the map.
     */
    private fun applyChange(screenChange: Pair<LinkItem.ScreenId, ScreenChange>) {
        val (screenId, event) = screenChange
        updateScreenSet(screenId, event)

        // Iterator safe removal of empty sets
        screenSetsById.values
            .removeIf { it.isEmpty() }
    }

    /**
     * An event for an unknown id starts a new entry, and removing a screen that is absent changes
     * nothing.
     */
    private fun updateScreenSet(id: LinkItem.ScreenId, event: ScreenChange) {
        screenSetsById
            .getOrPut(id.id) { LinkedHashSet() }
            .apply {
                when (event) {
                    is ScreenChange.Added -> add(event.screen)
                    is ScreenChange.Removed -> remove(event.screen)
                }
            }
    }
}
