/*
 * Cancels the virtual agent group summary, which VaPushNotifier posts with id -9999, each time the
 * chat visibility observable emits. The subscription starts in the constructor and logs errors
 * instead of rethrowing them.
 */
package app.notification

import androidx.core.app.NotificationManagerCompat
import app.data2.NowChatVisibility
import logging.Logger
import com.zennetec.mobilesky.utils.applyMaybeSchedulers
import io.reactivex.rxkotlin.subscribeBy

class VaNotificationCanceller(
        private val notificationManager: NotificationManagerCompat,
        nowChatForegroundNotifier: NowChatVisibility
) {
    init {
        nowChatForegroundNotifier.visibleObservable.applyMaybeSchedulers()
                .subscribeBy(onError = { Logger.e(it) }, onNext = {
                    Logger.i("Canceling va pushes")
                    // Id of the VA group summary notification
                    notificationManager.cancel(-9999)
                })
    }
}
