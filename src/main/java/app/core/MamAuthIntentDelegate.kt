package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Receives the broadcasts of the device's app management.
 */
interface MamAuthIntentDelegate {
    fun onReceive(context: Context, intent: Intent?)

    /**
     * Told of each sign-in intent the app starts; the device's app management may record it.
     * Nothing is recorded without one.
     */
    fun trackIntent(activity: Activity, intent: Intent?) {
    }
}
