/*
 * Parcelable notification action that carries an ActionModel, whose type decides which
 * PendingIntent NotificationActionFactory builds. actionModel is written to and read from the
 * Parcel by ActionModelParceler, not by default parcelling.
 */
package com.zennetec.mobilesky.database.app

import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.notifications.PushNotification
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import parcelers.ActionModelParceler

@Parcelize
data class ActionModelAction(
    override val pushNotification: PushNotification? = null,
    val pushActionId: String? = null,
    override val label: String? = null,
    override val foreground: Boolean? = false,
    override val type: String? = null,
    val actionModel: @WriteWith<ActionModelParceler> ActionModel? = null
) : NotificationAction(), Parcelable
