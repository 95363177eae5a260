package app.offline4

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * This is a thin wrapper around starting a foreground service.
 */
class ForegroundServiceStarter {
    fun startForegroundService(context: Context, intent: Intent) {
        // ContextCompat uses startForegroundService on API 26+ and startService below that.
        ContextCompat.startForegroundService(context, intent)
    }
}
