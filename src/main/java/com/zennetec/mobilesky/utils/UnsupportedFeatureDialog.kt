package com.zennetec.mobilesky.utils

import android.content.Context
import android.content.DialogInterface
import app.dialogs.BaseDialog
import com.zennetec.requestor.mam.intune.R

/**
 * Alert indicating that a feature is unavailable while impersonating.
 */
class UnsupportedFeatureDialog : BaseDialog() {

    /**
     * Every button just dismisses. Only the positive button is configured.
     */
    override fun onButtonClick(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    companion object {
        @JvmStatic
        fun createWithTitleRes(context: Context, titleRes: Int): UnsupportedFeatureDialog {
            // The resolved title is formatted into the unsupported-feature message.
            val title = context.getString(titleRes)

            return createWithTitle(context, title)
        }

        @JvmStatic
        fun createWithTitle(context: Context, title: String): UnsupportedFeatureDialog {
            val alert = UnsupportedFeatureDialog()

            // There is no header or negative button; the title appears only inside the message.
            alert.configureDialog(
                    headerTitle = null,
                    message = context.getString(R.string.impersonation_feature_unsupported, title),
                    positiveButtonText = context.getString(com.zennetec.nowchat.R.string.ok),
                    negativeButtonText = null,
                    theme = R.style.SyncDialogs_cancelable
            )

            return alert
        }
    }
}
