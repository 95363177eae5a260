package app.parameter

import kotlin.comparisons.compareValues
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page

/**
 * Pages are compared only by their order values, passed to compareValues.
 */
internal class PageOrderComparator : Comparator<Page> {
    override fun compare(first: Page, second: Page): Int =
        compareValues(first.order, second.order)
}
