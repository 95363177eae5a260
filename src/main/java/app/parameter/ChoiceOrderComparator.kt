package app.parameter

import bp.a
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice

/**
 * Choices are compared only by their order values, passed to a.a.
 */
internal class ChoiceOrderComparator : Comparator<Choice> {
    override fun compare(first: Choice, second: Choice): Int =
        a.a(first.order, second.order)
}
