/*
 * Routes an authorization intent through a chosen activity. attachAuthIntent replaces the
 * authIntent extra of an incoming intent with one that starts the return activity and carries the
 * original under the intent key. That activity then calls handleAuthIntent during its creation,
 * which unwraps the original and starts it.
 */
package app.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.data2.StringIds

class AuthResultHandler {
    private var isFirstLaunch = false
    fun handleAuthIntent(
        activity: AppCompatActivity,
        savedInstanceState: Bundle?
    ) {
        // A null saved state means a fresh creation, so the wrapped intent is launched once and
        // not again after the activity is recreated.
        isFirstLaunch = savedInstanceState == null
        if (isFirstLaunch) {
            val intent: Intent? = activity.intent.extras?.getParcelable(INTENT_KEY)
            if (intent != null) {
                // When no activity resolves the intent, the user gets a toast instead of
                // startActivity failing.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    Toast.makeText(activity.applicationContext, StringIds.noActivityFound, Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    companion object {
        /**
         * Wraps [intent] in an intent that starts [clazz].
         * @param intent The intent to hand back to the activity
         * @param clazz The activity class which will receive the wrapped intent
         */
        private fun <T : AppCompatActivity?> createReturnIntent(
            context: Context,
            intent: Intent?,
            clazz: Class<T>
        ): Intent {
            val returnIntent = Intent(context, clazz)
            returnIntent.putExtra(INTENT_KEY, intent)
            return returnIntent
        }

        @JvmStatic
        fun <T : AppCompatActivity?> attachAuthIntent(
            context: Context,
            intent: Intent?,
            returnActivityClass: Class<T>
        ) {
            val bundle = intent?.extras ?: return
            if (!bundle.containsKey(AUTHORIZE_INTENT)) return
            // Any other Parcelable under that key leaves the intent unchanged.
            val intentFromBundle = bundle.getParcelable<Parcelable>(AUTHORIZE_INTENT) as? Intent
                ?: return

            // Overwrites the same extra in place, so the caller's intent object is modified.
            intent?.putExtra(
                AUTHORIZE_INTENT,
                createReturnIntent(context, intentFromBundle, returnActivityClass)
            )
        }

        // Constants
        private const val INTENT_KEY = "intent"
        private const val AUTHORIZE_INTENT = "authIntent"
    }
}
