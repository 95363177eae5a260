package app.parameter

import bp.a
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page

/**
 * Pages are compared only by their order values, passed to a.a.
 */
internal class PageOrderComparator : Comparator<Page> {
    override fun compare(first: Page, second: Page): Int =
        a.a(first.order, second.order)
}
