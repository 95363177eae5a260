/*
 * Turns a refresh action into a map from screen key to the screen refresh events to send, with the
 * scope picked by the configured refresh state. Disabled gives an empty map, CurrentScreen covers
 * the current navigation state and its live links, and AllScreens walks every indexed screen key.
 * Every event carries the action's update message. Link lookups that fail are logged and skipped,
 * so AllScreens always succeeds, while CurrentScreen fails only when the current state cannot be
 * read.
 */
package app.refresh

import navigation.tabs.SearchSource
import properties.ObservableProvider
import properties.RefreshConfig
import properties.RefreshState
import app.screen.refresh.EventLogger
import app.screen.refresh.ScreenRefreshEvent
import app.navigation.LinkItem
import app.navigation2.NavigationState
import app.state.ClientRefreshEvent
import app.refresh2.RefreshAction

class StaleLinkResolver(
    private val clientRefreshConfigurationObserver: ObservableProvider,
    private val staleScreenManager: SearchSource<NavigationState, LinkItem>,
    private val logger: EventLogger
) : RefreshHandler {
    override fun refresh(event: RefreshAction): Result<Map<String, Set<ClientRefreshEvent.Screen>>> =
        when (configuration().refreshState) {
            RefreshState.Disabled -> emptyResult()
            RefreshState.CurrentScreen -> buildConfigLinks(event.updateMessage)
            RefreshState.AllScreens -> buildAllScreenLinks(event.updateMessage)
        }

    /**
     * The configuration is read on each refresh, so a changed refresh state applies to the next
     * call.
     */
    private fun configuration(): RefreshConfig = clientRefreshConfigurationObserver.value

    private fun currentScreenLinks(): Result<List<LinkItem>> =
        staleScreenManager.getValue().mapCatching { it.toList() }

    private fun buildAllScreenLinks(key: String): Result<Map<String, Set<ClientRefreshEvent.Screen>>> {
        val links = LinkedHashMap<String, MutableSet<ClientRefreshEvent.Screen>>()
        // Each key becomes a map entry only once something is added to it, so a deep link entry
        // with no links gets no entry at all.
        for (screen in staleScreenManager.getIndexedTerms().keys) {
            // The deep link entry gets no event of its own, only those of its linked screens
            if (screen != "Deep_Link_Id") {
                links.getOrPut(screen) { LinkedHashSet() }.add(ClientRefreshEvent.Screen(screen, key))
            }
            // For example, "Deep_Link_Id" linking screens A and B maps to {Screen(A, key),
            // Screen(B, key)}.
            resolveLinks(screen)
                .onSuccess { items ->
                    for (item in items) {
                        links.getOrPut(screen) { LinkedHashSet() }
                            .add(ClientRefreshEvent.Screen(item.screenName, key))
                    }
                }
                .onFailure { logger.log(ScreenRefreshEvent.GenericFailure(it)) }
        }
        return Result.success(links)
    }

    // Links of the screen currently shown come from the live screen, all others from the index
    private fun resolveLinks(screenKey: String): Result<Set<LinkItem>> = run {
        val currentScreen = staleScreenManager.getKey().getOrNull()
        // If the current state cannot be read, `currentScreen` is null and the index is used.
        if (screenKey == currentScreen?.title) currentScreenLinks().mapCatching { it.toSet() } else Result.success(
            staleScreenManager.getIndexedTerms()[screenKey] ?: emptySet()
        )
    }

    private fun buildConfigLinks(currentTab: String): Result<Map<String, Set<ClientRefreshEvent.Screen>>> =
        staleScreenManager.getKey().mapCatching { stack ->
            LinkedHashMap<String, MutableSet<ClientRefreshEvent.Screen>>().apply {
                // The entry is created even for a deep link, so a DeepLink state is always in the
                // map, possibly with an empty set; `set` is that same entry.
                getOrPut(stack.title) { mutableSetOf() }.also { set ->
                    if (stack !is NavigationState.DeepLink) {
                        getOrPut(stack.title) { mutableSetOf() }.add(
                            ClientRefreshEvent.Screen(
                                stack.title,
                                currentTab
                            )
                        )
                    }
                    // A failure of the live links is logged here; the result stays successful
                    // and holds only the screen's own event.
                    currentScreenLinks().mapCatching {
                        it.forEach { links -> set.add(ClientRefreshEvent.Screen(links.screenName, currentTab)) }
                    }.onFailure { logger.log(ScreenRefreshEvent.GenericFailure(it)) }
                }
            }
        }

    /**
     * A success with no entries, so callers need no special case for Disabled.
     */
    private fun emptyResult(): Result<Map<String, Set<ClientRefreshEvent.Screen>>> = Result.success(emptyMap())

}
