/*
 * Implements MamAuthIntentDelegate with a receive callback that ignores every intent.
 */
package app.core

import android.content.Context
import android.content.Intent

class NoOpReceiver : MamAuthIntentDelegate {
    override fun onReceive(context: Context, intent: Intent?) = Unit
}
