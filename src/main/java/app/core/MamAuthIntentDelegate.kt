package app.core

import android.content.Context
import android.content.Intent

/**
 * Receives the broadcasts of the device's app management.
 */
interface MamAuthIntentDelegate {
    fun onReceive(context: Context, intent: Intent?)
}
