// Stand-in for gotev upload service 4.x's UploadServiceLogger (only 3.3 is served here): logs upload errors to logcat unless the level is Off.
package net.gotev.uploadservice.logger

import android.util.Log

object UploadServiceLogger {
    enum class LogLevel {
        Error,
        Off
    }

    @Volatile
    private var logLevel = LogLevel.Error

    @JvmStatic
    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    internal fun error(component: String, message: String, exception: Throwable) {
        if (logLevel != LogLevel.Off) {
            Log.e(component, message, exception)
        }
    }
}
