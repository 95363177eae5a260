package com.zennetec.nowchat.ui.controls.inline

import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.views.SelectionConfiguration

/**
 * Gives the option list of a select control for a view model.
 */
interface ListConfigProvider {
    fun getViewConfig(viewModel: SelectOptionViewModel): SelectionConfiguration
}
