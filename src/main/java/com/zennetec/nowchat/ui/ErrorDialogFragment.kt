/*
 * Builds a themed error alert. Its positive button asks UIInteractionHandler to refresh the
 * conversation, and its negative button dismisses the dialog. Both lateinit fields are read in
 * onCreateDialog, so injection must have run before then.
 */
package com.zennetec.nowchat.ui

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.ThemingManager
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class ErrorDialogFragment : DaggerDialogFragment() {
    @Inject
    lateinit var themingManager: ThemingManager

    @Inject
    lateinit var uiInteractionHandler: UIInteractionHandler

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // Background theming is applied only after create(), because it acts on the built dialog
        // rather than on the builder.
        return AlertDialog.Builder(requireContext())
            .apply {
                themingManager.themeAlertDialogTitle(this, getString(R.string.error_dialog_title))
                setMessage(getString(R.string.error_dialog_message))
                setPositiveButton(R.string.error_dialog_refresh_button) { _, _ -> uiInteractionHandler.refreshConversation() }
                setNegativeButton(android.R.string.cancel) { _, _ -> dismiss() }
            }
            .create()
            .also { themingManager.themeAlertDialogBackground(it) }
    }
}
