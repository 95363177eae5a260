/*
 * Lists route preferences and then the map legend. buildMoreActions keeps this order, giving two
 * options followed by the attribution entry.
 */
package app.moreactions

import app.indoormap.legend.MapDisplayProvider
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem

class RoutePreferencesMoreActions(stringProvider: MapDisplayProvider) : MoreActionsBuilder(stringProvider) {
    override val items = listOf(
        SelectableMoreActionItem.RoutePreferences,
        SelectableMoreActionItem.MapLegend
    )
}
