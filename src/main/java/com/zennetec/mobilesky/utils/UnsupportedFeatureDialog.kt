/*
 * Builds a one-button dialog whose message places the given feature title into a string resource.
 * The title can be passed as text or as a resource id.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.content.DialogInterface
import app.dialogs.BaseDialogFragment
import com.zennetec.requestor.mam.intune.R

/**
 * Alert indicating that a feature is unavailable while impersonating.
 */
class UnsupportedFeatureDialog : BaseDialogFragment() {

    /**
     * The positive button only dismisses the dialog and performs no other action.
     */
    override fun onPositiveClick(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    companion object {
        @JvmStatic
        fun createWithTitleRes(context: Context, titleRes: Int): UnsupportedFeatureDialog {
            val title = context.getString(titleRes)

            return createWithTitle(context, title)
        }

        @JvmStatic
        fun createWithTitle(context: Context, title: String): UnsupportedFeatureDialog {
            val alert = UnsupportedFeatureDialog()

            // The title is the format argument of the message string, while the button text comes
            // from another module's resources.
            alert.setupDialog(
                    null,
                    context.getString(R.string.impersonation_feature_unsupported, title),
                    context.getString(com.zennetec.nowchat.R.string.ok),
                    null,
                    R.style.SyncDialogs_cancelable
            )

            return alert
        }
    }
}
