/*
 * Holds the logic behind a push messaging service. It waits until the MAM delegate reports
 * Authorized and the app delegate has started, then routes incoming messages and registers new
 * Firebase tokens. An incoming message first goes to the common push service. If that yields no
 * common message, the raw data is parsed into a PushNotification, filtered, and either handled as
 * silent or posted. Rx subscriptions collect in the shared CompositeDisposable and coroutines run
 * under one SupervisorJob. shutdown cancels both, so it belongs last.
 */
package app.notification

import android.app.Application
import android.app.Service

import app.core.AuthorizationStatus
import app.core.MamDelegate
import app.core2.AppDelegate
import app.di.network.CommonPushService
import app.notification2.PushRegistrationManager

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.zennetec.sdk.push.NoAuthTokenException
import com.zennetec.sdk.rest.models.notifications.PushNotification

import errors.ErrorConsumer

import javax.inject.Provider

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import logging.Logger

internal class SkyPushMessagingServiceModel(
        private val pushRegistrationManagerProvider: Provider<PushRegistrationManager>,
        private val pushNotificationHandler: PushNotificationPoster,
        private val silentPushHandler: SilentPushHandler,
        private val gson: Gson,
        private val pushNotificationFilter: PushFilter,
        private val appDelegate: AppDelegate,
        private val mamDelegate: MamDelegate,
        private val application: Application,
        private val nowPushService: Provider<CommonPushService>,
        private val nowPushPayloadHandler: VaPushNotifier,
        private val skyPushMessagingDisposable: CompositeDisposable
) {
    // One super-job for whole service
    private val supervisorJob = SupervisorJob()

    // CoroutineScope will be used by coroutines launched within this service
    private val coroutineScope = CoroutineScope(Dispatchers.Default + supervisorJob)

    /**
     * This is the fallback path for messages that the common push service did not turn into a
     * common message.
     */
    private fun handleRemoteMessage(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val pushNotification = PushNotification.buildFromMap(data, gson)

        if (pushNotificationFilter.shouldFilterNotification(pushNotification)) {
            Logger.debug("Filtering out push notification")
            return
        }

        // Silent pushes go only to the silent handler and never show a notification. A non-silent
        // push is shown only when the silent handler returns false for it.
        if (pushNotification.isSilent) {
            silentPushHandler.handlePush(remoteMessage, pushNotification)
        } else if (silentPushHandler.handlePush(remoteMessage, pushNotification)) {
            return
        } else {
            pushNotificationHandler.showNotification(pushNotification)
        }
    }

    private fun createInitializationCompletable(): Completable {
        // fromCallable runs start only when the completable is subscribed, once per subscription.
        return Completable.fromCallable { appDelegate.start(application) }
    }

    private fun createRegistrationCompletable(): Completable {
        // Waits for the first Authorized status and then starts the app. Other statuses are
        // skipped. If the stream ends without Authorized, the completable completes without
        // starting the app.
        return mamDelegate.authorizationStatus()
                .filter { state -> state === AuthorizationStatus.Authorized }
                .firstElement()
                .flatMapCompletable { createInitializationCompletable() }
    }

    /**
     * Attach the injected MamDelegate implementation
     */
    fun attachToService(service: Service) {
        mamDelegate.attach(service)
    }

    fun shutdown() {
        // After dispose, the CompositeDisposable disposes any subscription added later at once, so
        // messages and tokens arriving after shutdown are not processed.
        supervisorJob.cancel()
        skyPushMessagingDisposable.dispose()
    }

    /**
     * Waits for authorization and initialization before handling the received push message.
     */
    fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Every message repeats the authorization wait and the app start before any routing
        // happens.
        val pushServiceDisposable = createRegistrationCompletable()
                .subscribe( {
                    if (pushNotificationFilter.shouldFilterMessage(remoteMessage)) {
                        Logger.info("Filtering push notification")
                        return@subscribe
                    }

                    val pushService = nowPushService.get()
                    // With a null service, the message is dropped rather than passed to
                    // handleRemoteMessage.
                    if (pushService == null) {
                        Logger.debug("Null PushService! This likely means there is no environment set")
                        return@subscribe
                    }

                    // Work runs on Dispatchers.Default. The supervisor job keeps one failing
                    // message from cancelling the scope for later ones.
                    coroutineScope.launch {
                        val commonPushMessage = pushService.handlePush(remoteMessage)
                        if (commonPushMessage != null) {
                            nowPushPayloadHandler.handlePush(commonPushMessage)
                        } else {
                            handleRemoteMessage(remoteMessage)
                        }
                    }
                }, ErrorConsumer::accept)
        skyPushMessagingDisposable.add(pushServiceDisposable)
    }

    /**
     * Registers the new Firebase token with the push registration manager.
     *
     * @param newFirebaseToken new Firebase token
     */
    fun onNewToken(newFirebaseToken: String) {
        // Without a registration manager, the token is not registered and nothing is subscribed.
        val pushRegistrationManager = pushRegistrationManagerProvider.get() ?: return

        val pushServiceDisposable = createRegistrationCompletable()
                .doOnSubscribe { pushRegistrationManager.registerDevice(newFirebaseToken).onErrorComplete().subscribe() }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Logger.debug("Push registration successful")
                }) { throwable ->
                    if (throwable is NoAuthTokenException) {
                        Logger.warning("No logged in user - skipping push registration")
                    } else {
                        Logger.error(throwable, "Push registration error")
                    }
                }
        skyPushMessagingDisposable.add(pushServiceDisposable)
    }
}
