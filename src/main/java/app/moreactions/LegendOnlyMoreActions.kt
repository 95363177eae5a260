/*
 * Provides only the map legend action, so a built menu holds one legend option followed by the
 * attribution entry.
 */
package app.moreactions

import app.indoormap.legend.MapDisplayProvider
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem

class LegendOnlyMoreActions(stringProvider: MapDisplayProvider) : MoreActionsBuilder(stringProvider) {
    override val items = listOf(
        SelectableMoreActionItem.MapLegend
    )
}
