/*
 * Splits a list of tab models into the tabs shown directly and the tabs behind a generated "more"
 * tab, and pairs each shown tab with a DestinationStack. Up to five models are all visible; with
 * more than five, four are visible and the rest go behind the more tab. update first splits the
 * list, then updateStacks prunes and creates stacks in the shared map. buildTabs then pairs each
 * visible model with its stack and appends the more tab, reusing the previous one when the hidden
 * models are unchanged. The result also carries the clamped position of the selected model.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core

import android.content.Context
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel
import extensions.toImmutableList

/**
 * Keeps one DestinationStack per visible tab, keyed by analyticsSysId, so back stacks survive
 * updates.
 */
class TabBarManager {

    /**
     * A linked map so that the stacks keep the order in which the tabs were added.
     */
    private var fragmentStacks: LinkedHashMap<String, DestinationStack> = LinkedHashMap()

    /**
     * Drops all kept back stacks, so the next update creates fresh stacks for every visible tab.
     */
    fun clear() {
        fragmentStacks.clear()
    }

    fun update(
        context: Context,
        oldItems: List<TabModel>,
        newItems: List<TabModel>,
        selectedModel: TabModel?,
        oldMoreTab: Pair<Tab, DestinationStack>?,
    ): TabUpdateResult {
        val onSightTabModels = newItems.onSight()
        val moreHiddenTabModels = newItems.moreHidden()
        val removedModels = oldItems.removed(newItems)

        // This must run before buildTabs, which expects a stack for every visible model.
        fragmentStacks = updateStacks(fragmentStacks, onSightTabModels, moreHiddenTabModels, removedModels)

        val tabs = buildTabs(
            context, oldItems, onSightTabModels, moreHiddenTabModels, fragmentStacks, oldMoreTab
        )
        // findPosition searches the full new list. With seven tabs, a selected model at index 6
        // clamps to 4, which is the more tab; a model that is not found gives -1, which is raised
        // to 0.
        return TabUpdateResult(
            newItems, tabs, onSightTabModels, moreHiddenTabModels, newItems.findPosition(selectedModel)
        )
    }

    /**
     * Position of the selected tab, limited to the visible tabs; 0 if none is selected or found.
     */
    private fun List<TabModel>.findPosition(selectedModel: TabModel?) = if (selectedModel == null) DEFAULT_POSITION else
        indexOfFirst { it.analyticsSysId == selectedModel.analyticsSysId }.coerceAtLeast(DEFAULT_POSITION).coerceAtMost(
            MAX_VISIBLE_TAB_COUNT - 1
        )


    /**
     * With 7 models, the last 3 (indices 4 to 6) go to the more tab and onSight keeps the first 4.
     * With exactly 5 models, all are visible and none are hidden.
     */
    private fun List<TabModel>.moreHidden() = if (size > MAX_VISIBLE_TAB_COUNT) drop(MAX_VISIBLE_TAB_COUNT - 1) else emptyList()

    private fun List<TabModel>.onSight() = take(if (size > MAX_VISIBLE_TAB_COUNT) MAX_VISIBLE_TAB_COUNT - 1 else MAX_VISIBLE_TAB_COUNT)

    private fun List<TabModel>.removed(tabModels: List<TabModel>): List<TabModel> {
        val ids = tabModels.map { it.analyticsSysId }.toHashSet()
        return filter { !ids.contains(it.analyticsSysId) }
    }

    private fun buildMoreTab(
        context: Context,
        oldTabModels: List<TabModel>,
        moreHiddenTabModels: List<TabModel>,
        oldMoreTab: Pair<Tab, DestinationStack>?
    ): Pair<Tab, DestinationStack>? {
        if (moreHiddenTabModels.isEmpty()) {
            return null
        }
        // The old more tab, and with it its back stack, is reused only when an old more tab was
        // passed in and the previous hidden slice matches the new one field by field.
        return if (oldTabModels.moreHidden().sameTabs(moreHiddenTabModels) && oldMoreTab != null) {
            oldMoreTab
        } else {
            // The new tab uses the more title, the "hamburger" icon key, and the id and
            // appScopeInfo of the first AlpTabModel among the hidden models. If there is no
            // AlpTabModel, the title serves as the id. Its stack starts at the more screen listing
            // the hidden models.
            Pair(
                Tab(
                    context.getString(R.string.tab_title_more), "hamburger",
                    moreHiddenTabModels.filterIsInstance<AlpTabModel>().firstOrNull()?.alp?.id
                        ?: context.getString(R.string.tab_title_more),
                    context.getString(R.string.tab_title_more),
                    moreHiddenTabModels.filterIsInstance<AlpTabModel>().firstOrNull()?.appScopeInfo
                ),
                DestinationStack(MoreTabFragment.createScreen(moreHiddenTabModels))
            )
        }
    }

    private fun buildTabs(
        context: Context,
        oldTabModels: List<TabModel>,
        onSightTabModels: List<TabModel>,
        moreHiddenTabModels: List<TabModel>,
        fragmentStacks: Map<String, DestinationStack>,
        oldMoreTab: Pair<Tab, DestinationStack>?,
    ): List<Pair<Tab, DestinationStack>> {
        val tabs = mutableListOf<Pair<Tab, DestinationStack>>()
        // The !! needs updateStacks to have created a stack for every visible id. A visible model
        // without an id gets no stack there, so it throws here.
        onSightTabModels.forEach { tabModel ->
            tabModel.toTab().let { tab ->
                tabs.add(tab to fragmentStacks[tabModel.analyticsSysId]!!)
            }
        }

        // The more tab, when present, is always added last.
        buildMoreTab(context, oldTabModels, moreHiddenTabModels, oldMoreTab)?.let(tabs::add)

        return tabs.toImmutableList()
    }

    private fun updateStacks(
        fragmentStacks: LinkedHashMap<String, DestinationStack>,
        onSightTabModels: List<TabModel>,
        moreHiddenTabModels: List<TabModel>,
        removedModels: List<TabModel>
    ): LinkedHashMap<String, DestinationStack> {
        // Visible and hidden models are separate slices of one list, so every hidden tab loses its
        // back stack here unless its id also appears among the visible ones.
        moreHiddenTabModels.forEach { model ->
            if (!onSightTabModels.map {
                    it.analyticsSysId
                }.contains(model.analyticsSysId)) {
                fragmentStacks.remove(model.analyticsSysId)
            }
        }
        removedModels.forEach { tabModel ->
            fragmentStacks.remove(tabModel.analyticsSysId)
        }
        // Visible tabs already in the map keep their existing stack; only new ids get a stack
        // rooted at their own screen.
        onSightTabModels.filterNot {
                fragmentStacks.containsKey(
                    it.analyticsSysId
                )
        }.forEach { tb ->

                fragmentStacks[tb.analyticsSysId ?: return@forEach] =
                    DestinationStack(DestinationScreen.create(tb))

        }
        return fragmentStacks
    }

    private fun List<TabModel>.sameTabs(compareTo: List<TabModel>): Boolean {
        // Comparison is pairwise in order, so the same tabs in a different order count as
        // different.
        return if (this.size != compareTo.size) return false
        else {
            this.zip(compareTo).all { (tab1, tab2) ->
                tab1.analyticsSysId == tab2.analyticsSysId &&
                        tab1.iconName == tab2.iconName &&
                        tab1.title == tab2.title &&
                        tab1.type == tab2.type &&
                        tab1.appScopeInfo == tab2.appScopeInfo
            }
        }
    }

    private fun TabModel.toTab() = Tab(
        this.title, TabIconKeys.toIconKey(this),
        this.analyticsSysId, this.type.name,
        this.appScopeInfo,
    )

    class TabUpdateResult(
        val tabModels: List<TabModel>,
        val tabs: List<Pair<Tab, DestinationStack>>,
        val onSightTabModels: List<TabModel>,
        val moreHiddenTabModels: List<TabModel>,
        val selectedPosition: Int
    ) {
        // This is a member extension, callable only with a TabUpdateResult receiver in scope, and
        // it throws for a model with no id.
        fun List<TabModel>.getAnalyticsIds() = map { it.analyticsSysId!! }
    }

    companion object {
        /**
         * As per the definition of the dynamic menu, it can show 4 + 1 main tabs.
         */
        private const val MAX_VISIBLE_TAB_COUNT = 5

        /**
         * Position used when no tab is selected or found.
         */
        private const val DEFAULT_POSITION = 0

        /**
         * Uses -1 as its position, a value findPosition never returns.
         */
        private val EMPTY_RESULT = TabUpdateResult(
            tabModels = emptyList(),
            tabs = emptyList(),
            onSightTabModels = emptyList(),
            moreHiddenTabModels = emptyList(),
            selectedPosition = -1
        )

        fun getEmptyResult(): TabUpdateResult = EMPTY_RESULT

    }
}
