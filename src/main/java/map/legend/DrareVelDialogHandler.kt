/*
 * Shows attribution items in a full-screen list dialog. Tapping an item sends its url to
 * DrareVelUrlHandler, which opens it in a browser. The done label goes on the negative button,
 * while the positive action dismisses the dialog.
 */
package map.legend

import android.content.Context
import app.drarevel.ui.AttributionAdapter
import app.theme.ThemeColors2
import listitem.AttributionTitleModel
import listitem.ListItem
import ui.dialog.GenericFullScreenListDialog.FullScreenCompanion.show

class DrareVelDialogHandler(
    private val urlHandler: DrareVelUrlHandler
) {

    fun showAttributionDialog(
        context: Context,
        themeColors: ThemeColors2,
        toolbarModel: AttributionTitleModel,
        items: List<ListItem>
    ) {
        context.show {
            this.themeColors = themeColors
            title = toolbarModel.title
            negativeText = toolbarModel.doneLabel

            // The click callback uses the same context that shows the dialog to start the browser.
            val attributionAdapter = AttributionAdapter { item ->
                urlHandler.openUrlInBrowser(context, item.url)
            }
            attributionAdapter.submitList(items)
            itemAdapter = attributionAdapter

            // The receiver is nullable inside this lambda, so dismiss is skipped when it is null.
            positiveAction = {
                this?.dismiss()
            }
        }
    }
}
