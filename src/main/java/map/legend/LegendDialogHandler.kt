/*
 * Shows map legend entries in the same full-screen list dialog, using a LegendAdapter with no
 * click handling.
 */
package map.legend

import android.content.Context
import app.legend.LegendAdapter
import listitem.AttributionTitleModel
import app.maplegend.MapLegendUiModel
import app.theme.ThemeColors2
import ui.dialog.GenericFullScreenListDialog.FullScreenCompanion.show

class LegendDialogHandler {

    fun showLegendDialog(
        context: Context,
        themeColors: ThemeColors2,
        toolbarModel: AttributionTitleModel,
        items: List<MapLegendUiModel>
    ) {
        context.show {
            this.themeColors = themeColors
            title = toolbarModel.title
            // Unlike the attribution dialog, the done label goes on the positive button, and that
            // button dismisses the dialog.
            positiveText = toolbarModel.doneLabel

            val attributionAdapter = LegendAdapter()
            attributionAdapter.submitList(items)
            itemAdapter = attributionAdapter

            positiveAction = {
                this?.dismiss()
            }
        }
    }
}
