package app.parameter

import kotlin.comparisons.compareValues
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice

/**
 * A null choice passes a null order to compareValues, the same as a choice without an order.
 */
internal class NullableChoiceOrderComparator : Comparator<Choice?> {
    override fun compare(first: Choice?, second: Choice?): Int =
        compareValues(first?.order, second?.order)
}
