/*
 * Builds the form-screen navigation destination for a search result, either from a fully loaded
 * document or from a form template.
 */
package app.search.destinations

import app.documents.form.FormScreenFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel

class DocumentDestinationFactory {
    fun createDocumentScreen(embeddedFormDocument: FullDocumentNetworkModel, id: String): DestinationScreen {
        // Only the document's id, the document itself and the caller's id are passed; every other
        // argument slot stays null.
        val args = FormScreenFragment.documentArguments(
                embeddedFormDocument.id, null, null,
                embeddedFormDocument, null, id, null, null
        )
        return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.FORM_SCREEN, args)
    }

    fun createTemplateScreen(templateModel: TemplateModel, id: String): DestinationScreen {
        // FormScreenFragment builds template destinations itself, with the middle argument left
        // null.
        return FormScreenFragment.staticDestinationForTemplate(templateModel, null, id)
    }
}
