/*
 * Small helpers for views, screen units, notifications and device policy. runOnGlobalLayout runs a
 * block once after the next layout pass. findViewByTag searches a view tree depth first.
 * isManagedProfile checks for a work profile through a different system service depending on the
 * Android version.
 */
package app.util

import android.app.NotificationManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.UserManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

internal fun ViewGroup.runOnGlobalLayout(function: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before running the block, so the block runs once even
            // though layouts repeat.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            function.invoke()
        }
    })
}

public inline fun <T : Any> zipNonNull(item1: T?, item2: T?): Pair<T, T>? =
    if (item1 != null && item2 != null) {
        Pair(item1, item2)
    } else {
        null
    }

/**
 * dpToPx multiplies by density and returns a Float, so at density 2.5, 4 dp gives 10 px. pxToDp
 * divides and truncates, so 5 px gives 2.
 */
fun dpToPx(dp: Int) = dp * Resources.getSystem().displayMetrics.density
fun pxToDp(px: Int) = (px / Resources.getSystem().displayMetrics.density).toInt()
fun View.isVisible() = visibility == View.VISIBLE

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.isGone() = visibility == View.GONE

fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

/**
 * Any filter other than INTERRUPTION_FILTER_ALL, such as priority-only, yields true.
 */
fun NotificationManager.isInterruptionsAllowed() = currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL

fun ViewGroup.findViewByTag(tag: String?): View? {
    if (tag == null) {
        return null
    }
    // The group's own tag is checked before its children, and the first match in child order wins.
    // A null tag returns null rather than matching untagged views.
    if (tag == getTag()) {
        return this
    }
    for (i in 0 until childCount) {
        val view: View = getChildAt(i)
        if (view is ViewGroup) {
            val foundView: View? = view.findViewByTag(tag)
            if (foundView != null) {
                return foundView
            }
        } else {
            if (tag == view.getTag()) {
                return view
            }
        }
    }
    return null
}

fun Context.isManagedProfile(): Boolean {
    var isManagedProfileEnabled = false
    try {
        // Before Android 11 this scans active device admins for a profile owner, and from Android
        // 11 UserManager answers directly. Any exception is logged and yields false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val devicePolicyManager = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            val activeAdminApp = devicePolicyManager.activeAdmins
            if (activeAdminApp != null && activeAdminApp.isNotEmpty()) {
                for (component in activeAdminApp) {
                    if (devicePolicyManager.isProfileOwnerApp(component.packageName)) {
                        isManagedProfileEnabled = true
                        break
                    }
                }
            }
        } else {
            val um = getSystemService(Context.USER_SERVICE) as UserManager
            isManagedProfileEnabled = um.isManagedProfile
        }
    } catch (e: Exception) {
        LogDispatcher.logError(e, "Exception in IsManagedProfile()")
    }
    return isManagedProfileEnabled
}
