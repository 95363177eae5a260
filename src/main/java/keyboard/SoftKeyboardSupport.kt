package keyboard

import android.content.Context
import android.content.res.Configuration

/**
 * Whether the soft keyboard is used, that is no hardware keyboard is present.
 */
object SoftKeyboardSupport {
    fun isAvailable(context: Context): Boolean =
        context.resources.configuration.keyboard == Configuration.KEYBOARD_NOKEYS ||
            context.resources.configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES
}
