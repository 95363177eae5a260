/*
 * Shows one-button alert dialogs for deeplink errors and tracks at most one of them at a time.
 * Each public method fills an AlertDialog.Builder and passes it to showDialogOnMain, which posts
 * the work to the main looper. configureAndShow then adds an OK button, dismisses any dialog still
 * showing, and creates, records and shows the new one. A dismiss listener clears the stored
 * reference only while it still points at the dismissed dialog.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.zennetec.requestor.mam.intune.R

class DialogHelper {

    private var dialog: AlertDialog? = null

    fun showBlacklistedDeeplinkAlert(context: Context, appName: String?) {
        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.blacklisted_deeplink_app_alert_title)
            .setMessage(
                context.getString(
                    R.string.blacklisted_deeplink_app_alert_body,
                    if (appName.isNullOrEmpty()) context.getString(R.string.this_app) else appName)
            )
        showDialogOnMain(builder, showTitle = true)
    }

    fun showInvalidUrlAlert(context: Context) {
        val builder = AlertDialog.Builder(context)
            .setMessage(R.string.invalid_url)
        showDialogOnMain(builder, showTitle = false)
    }


    fun showNotInstalledAlert(context: Context) {
        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.not_installed_deeplink_app_alert_title)
            .setMessage(R.string.not_installed_deeplink_app_alert_body)
        showDialogOnMain(builder, showTitle = true)
    }

    private fun showDialogOnMain(builder: AlertDialog.Builder, showTitle: Boolean) {
        // Dialogs are created and shown on the main thread.
        Handler(Looper.getMainLooper()).post {
            // Because the work is posted, the dialog is built and shown only after the calling
            // method has returned.
            configureAndShow(builder, this@DialogHelper, showTitle)
        }
    }

    private fun configureAndShow(
        builder: AlertDialog.Builder,
        dialogHelper: DialogHelper,
        showTitle: Boolean
    ) {
        // Add the OK button
        builder.setPositiveButton(com.zennetec.nowchat.R.string.ok) { dialog, which ->
            dismissDialog(dialog, which)
        }

        // Close any previous dialog currently shown
        dialogHelper.dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        // Create and display the dialog
        dialogHelper.dialog = builder.create()
        dialogHelper.dialog?.apply {
            setOnDismissListener {
                // The listener receives the dismissed dialog, so a replaced dialog's later
                // dismissal cannot clear the reference to its successor.
                onDialogDismissed(dialogHelper, it)
            }
            // This request stays before show(), since window features cannot be requested once the
            // dialog's content is set up.
            if (!showTitle) {
                // No title bar
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
            show()
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onDialogDismissed(dialogHelper: DialogHelper, dialog: DialogInterface) {
        // Clear our reference when the tracked dialog is dismissed for any reason
        if (dialogHelper.dialog === dialog) {
            dialogHelper.dialog = null
        }
    }
}
