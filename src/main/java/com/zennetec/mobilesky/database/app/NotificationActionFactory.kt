/*
 * Turns NotificationAction values into NotificationCompat.Action buttons, each with the launcher
 * icon, the action's label and a PendingIntent that carries the action itself as a parcelable
 * extra under "push_action_extra". buildAction is the single public entry. Write-back actions go
 * to NotificationActionService, with an inline reply field when a text response is asked for.
 * ActionModelActions open TabsActivity, open SingleTabActivity or broadcast to
 * DismissNotificationReceiver, depending on the ActionModel's type. One shared Random supplies
 * every request code.
 */
package com.zennetec.mobilesky.database.app

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import com.microsoft.intune.mam.client.app.MAMPendingIntent
import com.zennetec.mobilesky.push.DismissNotificationReceiver
import com.zennetec.mobilesky.push.NotificationActionService
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import java.util.Random

object NotificationActionFactory {
    private var random = Random()

    private fun createAction(context: Context, action: ActionModelAction): NotificationCompat.Action {
        // For example, PHONE opens TabsActivity and REDIRECTION opens SingleTabActivity. A null
        // actionModel, or any other type, falls to else and only dismisses through the broadcast
        // receiver.
        val pendingIntent = when (action.actionModel?.type) {
            ActionType.PHONE, ActionType.LINK, ActionType.EMAIL, ActionType.CHAT_LAUNCHER -> {
                createTabsPendingIntent(context, action)
            }
            ActionType.REDIRECTION -> createActivityPendingIntent(context, action)
            else -> createDismissPendingIntent(context, action)
        }

        return NotificationCompat.Action.Builder(R.mipmap.ic_launcher, action.label, pendingIntent).build()
    }

    private fun createDismissPendingIntent(context: Context, action: NotificationAction): PendingIntent {
        val intent = Intent(context, DismissNotificationReceiver::class.java).apply {
            putExtra("push_action_extra", action)
        }
        val flag = PendingIntent.FLAG_CANCEL_CURRENT or
            PendingIntent.FLAG_IMMUTABLE

        // A random request code keeps separate buttons from resolving to one PendingIntent, since
        // extras are ignored when intents are matched. CANCEL_CURRENT replaces any match, and
        // IMMUTABLE stops senders from altering the intent.
        return MAMPendingIntent.getBroadcast(context, random.nextInt(), intent, flag)
    }

    private fun createActivityPendingIntent(context: Context, action: ActionModelAction): PendingIntent {
        val intent = SingleTabActivity.createPushActionIntent(context, action).apply {
            // Assignment replaces any flags createPushActionIntent set. NEW_TASK is needed because
            // the start comes from outside an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val flag = PendingIntent.FLAG_CANCEL_CURRENT or
            PendingIntent.FLAG_IMMUTABLE

        return MAMPendingIntent.getActivity(context, random.nextInt(), intent, flag)
    }

    private fun createTabsPendingIntent(context: Context, action: NotificationAction): PendingIntent {
        val intent = TabsActivity.createStartIntent(context).apply {
            putExtra("push_action_extra", action)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        val flag = PendingIntent.FLAG_CANCEL_CURRENT or
            PendingIntent.FLAG_IMMUTABLE

        return MAMPendingIntent.getActivity(context, random.nextInt(), intent, flag)
    }

    private fun createWriteBackAction(context: Context, action: WriteBackAction): NotificationCompat.Action {
        return if (action.textResponse == "text_response") {
            // The typed reply is delivered under "key_reply", with the placeholder text shown as
            // the field's label.
            val remoteInput = RemoteInput.Builder("key_reply")
                .setLabel(action.placeHolderText)
                .build()

            val intent = Intent(context, NotificationActionService::class.java).apply {
                putExtra("push_action_extra", action)
            }
            // The reply text is filled in by the system, so the intent must be mutable on newer platforms.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // ONE_SHOT lets the reply intent be sent only once.
                PendingIntent.FLAG_ONE_SHOT or
                    PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_ONE_SHOT
            }
            val pendingIntent = MAMPendingIntent.getService(context, random.nextInt(), intent, flag)

            NotificationCompat.Action.Builder(R.mipmap.ic_launcher, action.label, pendingIntent)
                .addRemoteInput(remoteInput)
                .build()
        } else {
            val intent = Intent(context, NotificationActionService::class.java).apply {
                putExtra("push_action_extra", action)
            }
            // Without a reply field nothing is filled in by the system, so the intent stays
            // immutable and replaceable.
            val flag = PendingIntent.FLAG_CANCEL_CURRENT or
                PendingIntent.FLAG_IMMUTABLE
            val pendingIntent = MAMPendingIntent.getService(context, random.nextInt(), intent, flag)

            NotificationCompat.Action.Builder(R.mipmap.ic_launcher, action.label, pendingIntent)
                .build()
        }
    }

    /**
     * Dispatches on the sealed subtype. Adding a new NotificationAction subclass makes this when
     * fail to compile until a branch is added.
     */
    fun buildAction(context: Context, action: NotificationAction): NotificationCompat.Action {
        return when (action) {
            is WriteBackAction -> createWriteBackAction(context, action)
            is ActionModelAction -> createAction(context, action)
        }.passThrough()
    }

    // Identity helper that keeps the when above an exhaustive expression.
    private fun <T : Any> T.passThrough(): T {
        return this
    }
}
