package com.zennetec.mobilesky.push

import app.notification.SkyPushMessagingServiceModel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Receives the push messages and token changes and hands them to [SkyPushMessagingServiceModel],
 * which shows, filters or handles them silently and registers the token with the instance.
 */
class SkyPushMessagingService : FirebaseMessagingService() {

    @Inject
    internal lateinit var serviceModel: SkyPushMessagingServiceModel

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        serviceModel.attachToService(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        serviceModel.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        serviceModel.onNewToken(token)
    }

    override fun onDestroy() {
        serviceModel.shutdown()
        super.onDestroy()
    }
}
