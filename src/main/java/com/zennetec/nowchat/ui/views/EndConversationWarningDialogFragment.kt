/*
 * Shows a yes/no confirmation dialog before the chat conversation is ended. Choosing yes records
 * an analytics event, runs the caller's onYesSelectedCallback and then asks the UI interaction
 * handler to start a new conversation. Choosing no only runs onNoSelectedCallback. The theming
 * manager styles the title, background and buttons.
 */
package com.zennetec.nowchat.ui.views

import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.UIInteractionHandler

import dagger.android.support.DaggerDialogFragment

import javax.inject.Inject

class EndConversationWarningDialogFragment : DaggerDialogFragment() {
    @Inject lateinit var nowChat: NowChat
    @Inject lateinit var themingManager: ThemingManager
    @Inject lateinit var uiInteractionHandler: UIInteractionHandler

    /**
     * Both callbacks default to no-ops. They are plain properties rather than fragment arguments,
     * so a fragment the system recreates runs the defaults.
     */
    var onYesSelectedCallback: () -> Unit = {}
    var onNoSelectedCallback: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.end_conversation_warning))
        builder.setPositiveButton(R.string.yes) { _, _ ->
            nowChat.nowChatCallback.trackAnalyticsEvent("Chat End Conversation")
            onYesSelectedCallback()
            uiInteractionHandler.newConversation()
        }
        builder.setNegativeButton(R.string.no) { _, _ -> onNoSelectedCallback() }
        val title = getString(R.string.end_conversation)
        themingManager.themeAlertDialogTitle(builder, title)
        val dialog = builder.create()
        // Buttons are themed in the show listener because an AlertDialog creates its buttons only
        // when it is shown.
        dialog.setOnShowListener { themingManager.themeAlertDialogButtons(dialog) }
        themingManager.themeAlertDialogBackground(dialog)
        return dialog
    }
}
