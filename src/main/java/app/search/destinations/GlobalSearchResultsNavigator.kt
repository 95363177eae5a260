/*
 * Opens the form screen for a chosen global search result by building a destination through
 * DocumentDestinationFactory and pushing it onto the given destination stack. When navigation is
 * not possible, it writes a crash-log message and returns without throwing.
 */
package app.search.destinations

import app.core2.CrashlyticsLogger
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem

class GlobalSearchResultsNavigator(
        private val snCrashLogger: CrashlyticsLogger,
        private val globalSearchResultsDestinationScreenFactory: DocumentDestinationFactory
) {
    fun navigateToResult(destinationStack: DestinationStack?, listTemplateItem: ListTemplateItem) {
        // Without a stack nothing can be pushed, so the call logs a message and returns.
        if (destinationStack == null) {
            snCrashLogger.log("No fragment stack manager available for navigation to a global search destination screen")
            return
        }

        val embeddedFormDocument = listTemplateItem.embeddedFullDocumentNetworkModel
        val embeddedForm = listTemplateItem.embeddedForm
        // An embedded full document takes precedence over an embedded form template. With neither,
        // nothing is pushed and only a log line is written.
        when {
            embeddedFormDocument != null -> {
                val destinationScreen = globalSearchResultsDestinationScreenFactory.createDocumentScreen(embeddedFormDocument, listTemplateItem.id)
                destinationStack.push(destinationScreen)
            }
            embeddedForm != null -> {
                val destinationScreen = globalSearchResultsDestinationScreenFactory.createTemplateScreen(embeddedForm, listTemplateItem.id)
                destinationStack.push(destinationScreen)
            }
            else -> snCrashLogger.log("No destination screen obtainable from list template item")
        }
    }
}
