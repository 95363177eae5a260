/*
 * Current navigation mode: a selected tab titled by its screen, or a deep link carrying its
 * screen-change event stream.
 */
package app.navigation2

import app.navigation.LinkItem
import io.reactivex.Flowable

sealed class NavigationState(val title: String) {
    data class Tabs(val currentTab: LinkItem.ScreenId) : NavigationState(currentTab.title)
    data class DeepLink(val screenChangeEventFlowable: Flowable<ScreenChange>) :
        NavigationState("Deep_Link_Id")

    companion object
}
