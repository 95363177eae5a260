/*
 * Holds one carousel entry: an optional template item, an optional item view and whether the entry
 * is selected, with equality and hashing over all three.
 */
package app.parametermap

import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.sgv.ItemView

data class CustomMapCarouselItem(
    val customMapTemplateItem: CustomMapTemplateItem? = null,
    val itemView: ItemView? = null,
    val isSelected: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomMapCarouselItem

        if (customMapTemplateItem != other.customMapTemplateItem) return false
        if (itemView != other.itemView) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0 and each step multiplies by 31, so an item with both fields
        // null and isSelected false hashes to 31 * 0 + 1237 = 1237.
        var result = customMapTemplateItem?.hashCode() ?: 0
        result = 31 * result + (itemView?.hashCode() ?: 0)
        result = 31 * result + isSelected.hashCode()
        return result
    }
}
