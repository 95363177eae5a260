package app.choice

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice

/**
 * Told about the choices picked in a choice list: the whole checked set of a multiple choice, or
 * the one choice of a single choice.
 */
interface ChoiceListener {
    fun onSelectionChanged(checkedItems: List<Choice>)

    fun onChoiceSelected(selectedItem: Choice)
}
