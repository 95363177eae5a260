// Stand-in for gotev upload service 4.x's UploadServiceConfig (only 3.3 is served here): the process-wide settings the uploads read (notification channel, HTTP stack, thread pool), set by the Application's onCreate through initialize.
package net.gotev.uploadservice

import android.app.Application
import net.gotev.uploadservice.network.HttpStack
import net.gotev.uploadservice.okhttp.OkHttpStack
import okhttp3.OkHttpClient
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object UploadServiceConfig {

    @JvmStatic
    var defaultNotificationChannel: String? = null
        private set

    /**
     * Sets the notification channel of the uploads; the stand-in posts no notifications and logs
     * as UploadServiceLogger's level says, whatever debug is.
     */
    @JvmStatic
    fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        this.defaultNotificationChannel = defaultNotificationChannel
    }

    @JvmStatic
    var httpStack: HttpStack = OkHttpStack(OkHttpClient())

    @JvmStatic
    var threadPool: AbstractExecutorService = ThreadPoolExecutor(
        Runtime.getRuntime().availableProcessors(),
        Runtime.getRuntime().availableProcessors(),
        5L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue()
    )
}
