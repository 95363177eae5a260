/*
 * Sends the action a user picked on a push notification and reports the result. Each start command
 * reads a WriteBackAction into the shared notificationAction field and sends it, with any inline
 * reply, through AlertService. handleAlertResponse or handleError then shows a toast or opens the
 * notification screen, tracks the outcome and calls showAndStop. showAndStop posts a short-lived
 * notification tagged with the push's mobileRequestId and stops the service with the finishing
 * command's start id.
 */
package com.zennetec.mobilesky.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.microsoft.intune.mam.client.app.MAMPendingIntent
import app.content.AlertService
import app.content.PushNotificationsRepository
import data.AppRepository
import app.deeplink.DeepLinkDestinations
import app.notification.AnalyticsTracker
import app.notification.NotificationBuilderFactory
import app.theme.ThemeColors2
import com.zennetec.mobilesky.database.app.NotificationAction
import com.zennetec.mobilesky.database.app.WriteBackAction
import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.notifications.PushNotification
import com.zennetec.sdk.rest.responces.AlertResponse
import logging.Logger
import base.BaseService
import errors.ErrorConsumer
import io.reactivex.disposables.Disposable
import javax.inject.Provider

class NotificationActionService : BaseService() {

    companion object {
        private var running = false
    }

    lateinit var repository: AppRepository
    lateinit var context: Context
    lateinit var pushActionRepository: AlertService
    lateinit var notificationManager: NotificationManagerCompat
    lateinit var analyticsTracker: ThemeColors2
    lateinit var networkHelper: NetworkHelper
    lateinit var notificationAppseeTracker: AnalyticsTracker

    lateinit var syncManager: PushNotificationsRepository
    lateinit var inlineReplyTimerProvider: Provider<ReplyTimer>
    lateinit var notificationbuilder: NotificationBuilderFactory

    /**
     * Holds the action of the latest start command; all result and tracking steps read this field
     * rather than a passed value.
     */
    private lateinit var notificationAction: WriteBackAction
    private var disposable: Disposable? = null
    /**
     * Start id passed to stopSelf, so the service stops only once the latest start command is handled.
     */
    private var stopStartId = 0

    /**
     * Request code 0 with FLAG_CANCEL_CURRENT makes each new notification cancel the previous
     * matching PendingIntent; the intent reopens the push with its redirection.
     */
    private fun buildNotification(context: Context, title: String, body: String, notification: PushNotification): Notification {
        val pendingIntent = MAMPendingIntent.getActivity(
            context,
            0,
            PushNotificationLaunchRedirectionActivity.createIntent(
                context,
                notification,
                notification.redirection
            ),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        return notificationbuilder.createNotificationBuilder(
            contentTitle = title,
            message = body,
            contentIntent = pendingIntent
        ).build()
    }

    private fun showActionNotification(title: String, body: String, notification: PushNotification) {
        val notification = buildNotification(context, title, body, notification)
        // Without a mobileRequestId nothing is posted; tag plus id 0 is the pair
        // DismissNotificationReceiver cancels, and a fresh ReplyTimer removes it about one second
        // later.
        val notificationId = notificationAction.pushNotification?.mobileRequestId ?: return
        Logger.i("Preparing action notification for dismiss")
        notificationManager.notify(notificationId, 0, notification)
        inlineReplyTimerProvider.get().start {
            Logger.i("Canceling action notification")
            notificationManager.cancel(notificationId, 0)
        }
    }

    /**
     * Returns the text typed into the notification under "key_reply", or null when there is no
     * intent or no RemoteInput results.
     */
    private fun getReplyText(intent: Intent?): String? {
        return RemoteInput.getResultsFromIntent(intent ?: return null)?.get("key_reply") as String?
    }
    private fun handleAlertResponse(response: AlertResponse) {
        val firstAlert = response.alerts.firstOrNull()
        // A missing title or one equal to "execution result" in any case becomes empty: "Execution
        // Result" gives "", "Approved" stays.
        val title = if (firstAlert?.title == null || firstAlert.title.equals("execution result", true)) "" else firstAlert.title
        val body = firstAlert?.body ?: getString(R.string.success)

        if (firstAlert != null) {
            // Error alerts go through showResult and are tracked as failures; other types give a
            // toast and are tracked as successes.
            if (firstAlert.type == AlertModel.AlertType.error) {
                notificationAction.pushNotification?.let {
                    showResult(it, title, body)
                }
            } else {
                if (notificationAction.pushNotification != null) {
                    showReplyResult(body)
                }
            }
        } else {
            // An empty alert list shows only the success toast and tracks nothing.
            Toast.makeText(this, getString(R.string.success), Toast.LENGTH_LONG).show()
        }

        // Runs on every response path, so each response ends with a stop request.
        showAndStop(title, body, notificationAction)
    }

    /**
     * Failure callback of sendAlert: shows the error text when there is a push, reports the
     * throwable, then posts an empty action notification and stops.
     */
    private fun handleError(e: Throwable) {
        notificationAction.pushNotification?.let {
            val title = getString(R.string.push_notification_list_title)
            val body = getString(R.string.err_opening_push)
            showResult(it, title, body)
        }
        ErrorConsumer.accept(e)
        showAndStop("", "", notificationAction)
    }

    private fun showResult(notification: PushNotification, title: String, body: String) {
        // ProcessLifecycleOwner is CREATED while no app activity is started, so the toast and
        // screen appear only while the app is visible; tracking happens either way.
        if (ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.CREATED) {
            Toast.makeText(this, body, Toast.LENGTH_LONG).show()
            if (notificationAction.pushNotification != null) {
                SingleTabActivity.launch(this, DeepLinkDestinations.newPushNotificationDestination(notification))
            }
        }
        notificationAppseeTracker.trackNotificationAction(notificationAction, false)
    }

    private fun showReplyResult(body: String) {
        notificationAppseeTracker.trackNotificationAction(notificationAction, true)
        Toast.makeText(this, body, Toast.LENGTH_LONG).show()
    }

    private fun showAndStop(title: String, body: String, action: NotificationAction) {
        val notification = action.pushNotification
        if (notification != null) {
            showActionNotification(title, body, notification)
        }
        stopSelf(stopStartId)
    }

    override fun onCreate() {
        super.onCreate()
        running = true
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
        // Keeps a pending sendAlert callback from running after the service is gone.
        disposable?.dispose()
    }

    override fun onMAMStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Set first so the exception path, which calls showAndStop, stops with this command's id.
        stopStartId = startId
        try {
            notificationAction = intent?.extras?.getParcelable<WriteBackAction>("push_action_extra")
                ?: run {
                    return super.onMAMStartCommand(intent, flags, startId)
                }

            if (networkHelper.isNetworkAvailable(this)) {
                // With foreground set, the redirection activity opens before the request is sent,
                // without a redirection.
                if (notificationAction.foreground == true) {
                    notificationAction.pushNotification?.let {
                        this.startActivity(PushNotificationLaunchRedirectionActivity.createIntent(
                            context,
                            it,
                            null
                        ))
                    }
                }
                // Each callback resets stopStartId to this command's id: if commands 1 and 2 ran
                // and 1's response arrives last, stopSelf(1) leaves the service running because 2
                // is newer.
                disposable = pushActionRepository.sendAlert(notificationAction.pushNotification?.pushId, notificationAction.pushActionId, notificationAction.pushNotification?.screenId, notificationAction.context, getReplyText(intent))
                    ?.subscribe({stopStartId = startId; handleAlertResponse(it)},{stopStartId = startId; handleError(it)})
            } else {
                // Offline, nothing is sent: a connection error is shown as a failure and this
                // start id is stopped without an action notification.
                notificationAction.pushNotification?.let {
                    val title = getString(R.string.internet_error)
                    val body = getString(R.string.problem_connecting_to_the_server)
                    showResult(it, title, body)
                }
                stopSelf(startId)
            }
        } catch (e: Exception) {
            // A ClassCastException is only logged and stops the service; other exceptions also post
            // the action notification and stop the service. Both are tracked as failures.
            if (e is ClassCastException) {
                ErrorConsumer.accept(e)
                stopSelf(startId)
            } else {
                showAndStop("", "", notificationAction)
                ErrorConsumer.accept(e)
            }
            // The exception may come before notificationAction is first assigned, hence the check.
            if (::notificationAction.isInitialized) {
                notificationAppseeTracker.trackNotificationAction(notificationAction, false)
            }
        }

        return super.onMAMStartCommand(intent, flags, startId)
    }

    override fun onMAMBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * CountDownTimer of one second with a one-second interval; ticks are ignored and the callback
     * runs once on finish.
     */
    class ReplyTimer {
        fun start(onCompleteCallback: () -> Unit) {
            val timer = CallbackCountDownTimer(onCompleteCallback)
            timer.start()
        }

        class CallbackCountDownTimer(private val onCompleteCallback: () -> Unit)
            : CountDownTimer(1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                onCompleteCallback()
            }
        }
    }
}
