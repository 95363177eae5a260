@file:JvmName("ContextUnwrapper")

package extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * The activity this context belongs to, found by unwrapping context wrappers. Throws when the
 * context is not an activity's.
 */
val Context.activity: Activity
    get() {
        var context: Context = this
        while (context !is Activity) {
            context = (context as? ContextWrapper)?.baseContext
                ?: throw IllegalStateException("No activity for context $this")
        }
        return context
    }
