/*
 * Parcelable action for write-back buttons. Besides the shared fields it carries a ContextRecord,
 * a textResponse compared with "text_response" to decide whether to add a reply field, and
 * placeholder text for that field.
 */
package com.zennetec.mobilesky.database.app

import android.os.Parcelable
import com.zennetec.sdk.rest.bodies.ContextRecord
import com.zennetec.sdk.rest.models.notifications.PushNotification
import kotlinx.parcelize.Parcelize

@Parcelize
data class WriteBackAction(
    override val pushNotification: PushNotification? = null,
    val pushActionId: String? = null,
    override val label: String? = null,
    override val foreground: Boolean? = false,
    override val type: String? = null,
    val context: ContextRecord? = null,
    val textResponse: String? = null,
    val placeHolderText: String? = null
) : NotificationAction(), Parcelable
