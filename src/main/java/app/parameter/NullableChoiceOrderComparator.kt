package app.parameter

import bp.a
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice

/**
 * A null choice passes a null order to a.a, the same as a choice without an order.
 */
internal class NullableChoiceOrderComparator : Comparator<Choice?> {
    override fun compare(first: Choice?, second: Choice?): Int =
        a.a(first?.order, second?.order)
}
