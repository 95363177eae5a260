/*
 * Resolves the Display to use for a context, choosing by platform level between the context's own
 * display, the window manager's default display and display 0 from a lazily created
 * DisplayManager. getDefaultDisplay applies the same choice to the app context.
 */
package com.zennetec.analytics.internal.utils

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display
import android.view.WindowManager
import com.zennetec.analytics.internal.utils.observables.decryptString
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector

object DisplayUtils {
    /**
     * Created on first use from the application, not from a caller's context, and then reused.
     */
    private val displayManagerLazy = lazy {
        val manager =
            AppContextHolder.getApplication().getSystemService(TapDetector.decryptString("")) as DisplayManager
        manager
    }

    val displayManager: DisplayManager
        get() = displayManagerLazy.value

    @JvmStatic
    fun getDisplayFor(context: Context?): Display {
        val currentSdkInt = Build.VERSION.SDK_INT
        fun isAtLeast(level: Int) = currentSdkInt >= level
        // On R and later, a context with no display, or no context at all, falls through to
        // display 0. Below R, only a null context does.
        return when {
            isAtLeast(Build.VERSION_CODES.R) && !(context == null || context.display == null) -> {
                context.display!!
            }

            Build.VERSION.SDK_INT < Build.VERSION_CODES.R && context != null -> {
                val windowManager =
                    context.getSystemService(decryptString("")) as WindowManager
                windowManager.defaultDisplay
            }

            else -> {
                this.displayManager.getDisplay(0)
            }
        }
    }

    @JvmStatic
    fun getDefaultDisplay(): Display {
        return getDisplayFor(AppContextHolder.getContext())
    }

    @JvmStatic
    fun isAtLeastSdk(i: Int): Boolean {
        return Build.VERSION.SDK_INT >= i
    }
}
