/*
 * Static helpers, callable from Java through @JvmStatic, that show or hide the soft keyboard and
 * read the screen's configuration; every method accepts null and then does nothing or returns
 * false.
 */
package input

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager

/**
 * Soft keyboard and screen-shape helpers.
 */
object InputUtils {

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        // The focused view is preferred, and the decor view is used when nothing has focus; any
        // view attached to the window carries that window's token.
        val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
        hideKeyboard(view)
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        // Focus is requested first because the input method shows for the focused view.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** At least 600dp on the shortest side. */
    @JvmStatic
    fun isTablet(context: Context?): Boolean =
        context != null && context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun isLargeScreen(context: Context?): Boolean {
        if (context == null) return false
        // The mask keeps only the size bits; the size constants are ordered, so an extra-large
        // screen also passes the check against LARGE.
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /** At least 600dp wide in the current orientation. */
    @JvmStatic
    fun isWideScreen(context: Context?): Boolean =
        context != null && context.resources.configuration.screenWidthDp >= 600

    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        context != null && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /** Whether an accessibility service is on. */
    @JvmStatic
    fun isEnabled(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // A null manager compares unequal to true, so a missing service reads as false.
        return manager?.isEnabled == true
    }

    /** Enlarged text leaves room for fewer axis labels. */
    @JvmStatic
    fun shouldLimitAxisLabels(context: Context?): Boolean =
        context != null && context.resources.configuration.fontScale > 1.0f
}
