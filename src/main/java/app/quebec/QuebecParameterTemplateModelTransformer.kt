package app.quebec

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PaginationType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section

/**
 * Parameter screens in the Québec layout come with categories of inputs instead of pages. This
 * builds the pages the screen shows from the categories: with category pagination one page per
 * category, otherwise a single page with one section per category. The inputs are the same
 * instances as in the categories, so values entered on the pages are seen by the rules.
 */
class QuebecParameterTemplateModelTransformer {

    /** Replaces the pages of the document's parameter template in place and returns the document. */
    fun transform(document: FullDocumentNetworkModel): FullDocumentNetworkModel {
        val template = document.content?.template as? ParameterTemplateModel ?: return document
        val categories = template.categories ?: return document
        val sections = categories.map { category ->
            createSection(category.id, category.label, category.inputs?.filterNotNull().orEmpty())
        }
        template.pages = if (template.paginationType == PaginationType.CATEGORY) {
            sections.mapIndexed { index, section -> Page(section.id, index, listOf(section)) }
        } else {
            listOf(Page(null, 0, sections))
        }
        return document
    }

    private fun createSection(id: String?, label: String?, inputs: List<Input>): Section =
        Section(id, label, inputs.toMutableList())
}
