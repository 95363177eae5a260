package tracking

import app.navigation.LinkItem
import app.navigation.TabScreenModel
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
        fun create(tabUpdateResult: TabBarManager.TabUpdateResult): Set<TabScreenModel> =
            tabUpdateResult.tabs.mapNotNull { (tab, stack) ->
                tab.analyticsTabSysId?.let { TabScreenModel(LinkItem.ScreenId(it), stack) }
            }.toSet()
    }
}
