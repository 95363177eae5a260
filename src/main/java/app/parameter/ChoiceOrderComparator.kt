package app.parameter

import kotlin.comparisons.compareValues
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice

/**
 * Choices are compared only by their order values, passed to compareValues.
 */
internal class ChoiceOrderComparator : Comparator<Choice> {
    override fun compare(first: Choice, second: Choice): Int =
        compareValues(first.order, second.order)
}
