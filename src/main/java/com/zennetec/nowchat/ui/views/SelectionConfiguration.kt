package com.zennetec.nowchat.ui.views

import android.view.View
import com.zennetec.nowchat.ui.models.Option

/**
 * What an OptionSelectView shows: a message and options in the given cell layout, picked one at a
 * time or several together.
 */
abstract class SelectionConfiguration(
    val selectionType: SelectionType,
    val message: String,
    val options: List<Option<*>>,
    val itemLayoutId: Int,
) {
    enum class SelectionType {
        SINGLE,
        MULTIPLE
    }

    /**
     * An option was tapped; [view] is its cell.
     */
    abstract fun itemSelected(view: View, item: Option<*>)

    /**
     * The chosen options of a multiple choice were submitted.
     */
    open fun itemsSubmitted(items: List<Option<*>>) {
    }
}
