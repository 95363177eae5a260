/*
 * Offers a single-select list. configure() gives a ListSelectViewHolder that receives this control
 * as its ListConfigProvider, and getViewConfig() builds the SelectionConfiguration whose
 * itemSelected sends the view model and the tapped option to the interaction handler. The class is
 * open, so PickerControl can replace the tap handling.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.View
import androidx.compose.ui.platform.ComposeView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.views.SelectionConfiguration

/**
 * A list of options of which the user picks one; the pick is the answer.
 */
open class SingleSelectInlineControl(
    val interactionHandler: UIInteractionHandler
) : InlineControl, ListConfigProvider {

    /**
     * Returns the narrower ListSelectViewHolder type, which still satisfies the interface.
     */
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): ListSelectViewHolder = ListSelectViewHolder(inlineControlContainerBinding, composeView, this)

    override fun getViewConfig(viewModel: SelectOptionViewModel): SelectionConfiguration =
        object : SelectionConfiguration(
            SelectionConfiguration.SelectionType.SINGLE,
            viewModel.message,
            viewModel.options,
            R.layout.inline_control_single_select_item_cell
        ) {
            override fun itemSelected(view: View, item: Option<*>) {
                // Each config captures its own viewModel, so a tap answers the row it was built
                // for.
                interactionHandler.handleInlineViewModel(viewModel, item)
            }
        }
}
