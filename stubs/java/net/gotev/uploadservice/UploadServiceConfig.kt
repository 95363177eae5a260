// Stand-in for gotev upload service 4.x's UploadServiceConfig (only 3.3 is served here): the process-wide settings the uploads read (notification channel, HTTP stack, thread pool).
package net.gotev.uploadservice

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
