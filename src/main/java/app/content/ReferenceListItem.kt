/*
 * Pairs an SGVItem with its ItemView and can reduce it to a ReferenceListSelection.
 */
package app.content

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.sgv.ItemView

data class ReferenceListItem(
    val item: SGVItem,
    val itemView: ItemView,
) {

    /**
     * Keeps only the item's id and display value; itemView is not carried over.
     */
    fun toReferenceListSelection(): ReferenceListSelection {
        return ReferenceListSelection(
            item.id,
            item.displayValue,
        )
    }
}
