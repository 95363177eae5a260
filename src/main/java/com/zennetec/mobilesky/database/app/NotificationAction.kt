/*
 * Sealed base for the two parcelable button actions built from a PushNotification's actions. The
 * companion turns each entry of the notification's action list into one subtype, copying the
 * shared fields and keeping the whole notification on every action. NotificationActionFactory
 * later switches on the subtype, which needs no else branch because the class is sealed.
 */
package com.zennetec.mobilesky.database.app

import android.os.Parcelable
import com.zennetec.sdk.rest.models.notifications.PushNotification

sealed class NotificationAction : Parcelable {
    abstract val pushNotification: PushNotification?
    abstract val label: String?
    abstract val foreground: Boolean?
    abstract val type: String?

    companion object {
        private fun PushNotification.toActionModelAction(actions: PushNotification.Actions): NotificationAction {
            return ActionModelAction(
                pushNotification = this,
                pushActionId = actions.pushActionId,
                label = actions.label,
                foreground = actions.foreground,
                type = actions.type,
                actionModel = actions.actionModel
            )
        }

        // responseType is stored as textResponse, which the factory compares with "text_response".
        private fun PushNotification.toWriteBackAction(actions: PushNotification.Actions): NotificationAction {
            return WriteBackAction(
                pushNotification = this,
                pushActionId = actions.pushActionId,
                label = actions.label,
                foreground = actions.foreground,
                type = actions.type,
                context = actions.context,
                textResponse = actions.responseType,
                placeHolderText = actions.placeHolderText
            )
        }

        fun toNotificationActions(pushNotification: PushNotification): List<NotificationAction> {
            val actions = mutableListOf<NotificationAction>()
            // One action is made per entry, in order, and an empty list gives an empty result.
            // Only the exact type "write_back" selects WriteBackAction; any other value, null
            // included, becomes an ActionModelAction.
            pushNotification.actions.forEach { action ->
                if (action.type == "write_back") {
                    actions.add(pushNotification.toWriteBackAction(action))
                } else {
                    actions.add(pushNotification.toActionModelAction(action))
                }
            }
            return actions
        }
    }
}
