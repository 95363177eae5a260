package map.legend

import android.content.Context
import app.legend.LegendAdapter
import listitem.AttributionTitleModel
import app.maplegend.MapLegendUiModel
import app.theme.ThemeColors2
import ui.dialog.GenericFullScreenListDialog

class LegendDialogHandler {

    fun showLegendDialog(
        context: Context,
        themeColors: ThemeColors2,
        toolbarModel: AttributionTitleModel,
        items: List<MapLegendUiModel>
    ) {
        GenericFullScreenListDialog.show(context) {
            setThemeColors(themeColors)
            setTitle(toolbarModel.title)
            // Only a positive button is labelled, and its action below just dismisses.
            setPositiveText(toolbarModel.positiveText)

            // LegendAdapter takes no click handler, so legend rows are display-only.
            val attributionAdapter = LegendAdapter()
            attributionAdapter.submitList(items)
            setItemAdapter(attributionAdapter)

            setPositiveAction { dialog ->
                dialog?.dismiss()
            }
        }
    }
}
