package tracking

import app.navigation.LinkItem
import app.navigation.TabModel2
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarManager

/**
 * Turns a tab bar update into the tab set the navigation state keeps: each tab by its analytics
 * id, with its navigation stack.
 */
class SnapshotFactory {
    companion object {
        /**
         * Tabs without an analytics id are left out.
         */
        fun create(tabUpdateResult: TabBarManager.TabUpdateResult): Set<TabModel2> =
            tabUpdateResult.tabs.mapNotNull { (tab, stack) ->
                tab.analyticsTabSysId?.let { TabModel2(LinkItem.ScreenId(it), stack) }
            }.toSet()
    }
}
