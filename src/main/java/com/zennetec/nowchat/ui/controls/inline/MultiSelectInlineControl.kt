/*
 * Multi-select inline control that serves as its own ListConfigProvider. The ListSelectViewHolder
 * it creates asks it for a MultiSelectionConfiguration, which toggles options as cells are tapped.
 * When the selection is submitted, the configuration forwards the list to the UIInteractionHandler
 * together with the originating view model.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.View
import android.widget.CheckBox
import androidx.compose.ui.platform.ComposeView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.views.SelectionConfiguration

class MultiSelectInlineControl(
    val interactionHandler: UIInteractionHandler,
) : InlineControl,
    ListConfigProvider {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) = ListSelectViewHolder(inlineControlContainerBinding, composeView, this)

    /**
     * Builds a new configuration on each call.
     */
    override fun getViewConfig(viewModel: SelectOptionViewModel) =
        MultiSelectionConfiguration(viewModel)

    inner class MultiSelectionConfiguration(
        private val viewModel: SelectOptionViewModel
    ) : SelectionConfiguration(
        SelectionConfiguration.SelectionType.MULTIPLE,
        viewModel.message,
        viewModel.options,
        R.layout.inline_control_multi_select_item_cell
    ) {
        override fun itemSelected(view: View, item: Option<*>) {
            // The option's state and the cell's checkbox are toggled together; if the cell has no
            // view with the checkbox id, only the option changes.
            item.toggle()
            val checkbox = view.findViewById<CheckBox>(R.id.checkbox)
            checkbox?.toggle()
        }

        override fun itemsSubmitted(items: List<Option<*>>) {
            interactionHandler.handleInlineViewModel(viewModel, items)
        }
    }
}
