/*
 * Resolves the localized titles and button labels for the indoor map's more-actions sheet and its
 * attribution, legend and route-preference screens, reading each string through the Context. The
 * item and provider lookups are when expressions used as return values, so they must stay
 * exhaustive and a new subtype or value will not compile until it gets a branch.
 */
package app.indoormap.legend

import android.content.Context
import listitem.AttributionTitleModel
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import com.zennetec.nowchat.R

class MoreActionsLabelProvider(
    private val context: Context
) : MapDisplayProvider {

    /**
     * The sheet title reuses the attribution name and pairs it with a cancel label.
     */
    override fun getStyle(): AttributionTitleModel =
        AttributionTitleModel(
            title = getProviderName(),
            doneLabel = context.getString(R.string.cancel)
        )

    override fun getProviderName(): String =
        context.getString(com.zennetec.requestor.mam.intune.R.string.indoor_map_map_attributions)

    /**
     * The legend screen pairs its title with a done label, unlike the cancel label used by
     * getStyle and getLayout.
     */
    override fun getRoutes(): AttributionTitleModel =
        AttributionTitleModel(
            title = context.getString(com.zennetec.requestor.mam.intune.R.string.indoor_map_map_legend),
            doneLabel = context.getString(com.zennetec.requestor.mam.intune.R.string.done)
        )

    override fun getActionLabel(item: SelectableMoreActionItem): String {
        return when (item) {
            is SelectableMoreActionItem.Attribution ->
                getProviderName()

            SelectableMoreActionItem.RoutePreferences ->
                context.getString(com.zennetec.requestor.mam.intune.R.string.indoor_map_route_preferences)

            SelectableMoreActionItem.MapLegend ->
                context.getString(com.zennetec.requestor.mam.intune.R.string.indoor_map_map_legend)
        }
    }

    override fun getLayout(): AttributionTitleModel =
        AttributionTitleModel(
            title = context.getString(com.zennetec.requestor.mam.intune.R.string.indoor_map_route_preferences),
            doneLabel = context.getString(R.string.cancel)
        )

    override fun getProviderLabel(
        provider: MapProviderType
    ): String {
        return when (provider) {
            MapProviderType.ServiceNow ->
                context.getString(com.zennetec.requestor.mam.intune.R.string.indoor_map_mapwize_attribution_title)

            MapProviderType.DalroRix ->
                TODO("DalroRix is currently not supported")
        }
    }
}
