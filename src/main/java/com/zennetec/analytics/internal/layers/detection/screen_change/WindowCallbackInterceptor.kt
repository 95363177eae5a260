package com.zennetec.analytics.internal.layers.detection.screen_change

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.Window
import android.widget.AbsListView
import android.widget.MediaController
import android.widget.PopupWindow
import com.zennetec.analytics.internal.layers.detection.base.DetectionHost
import com.zennetec.analytics.internal.layers.detection.base.WindowEventListener
import com.zennetec.analytics.internal.utils.AnalyticsLog
import com.zennetec.analytics.internal.utils.Logger
import com.zennetec.analytics.internal.utils.ViewHitTester
import java.lang.ref.WeakReference
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector

/**
 * Listens to window events for [ScreenChangeTracker].
 *
 * This class:
 * - Stores the window/callback refs for later lookup
 * - Analyzes dialog layouts and ListView items
 * - Reports time/date pickers by name
 */
class WindowCallbackInterceptor(
    private val tracker: ScreenChangeTracker,
    detector: DetectionHost
) : WindowEventListener(detector) {

    /**
     * Popup windows are not tracked here.
     */
    override fun onPopupShown(popupWindow: PopupWindow) {}

    /**
     * Called when the window gains or loses focus.
     * Clears stored window/callback refs when focus is lost.
     */
    override fun onWindowFocus(targetWindow: Window, hasFocus: Boolean) {
        if (!hasFocus) {
            tracker.clearWindowRefs()
        }
    }

    /**
     * Entry point for tracking screen state changes of a window.
     *
     * Flow:
     * 1. Store the window and callback refs for later lookup
     * 2. Skip windows containing a MediaController and non-dialog callbacks
     * 3. For time/date pickers: emit the resolved screen name
     * 4. For windows with list views: emit the menu text event
     * 5. Otherwise: extract title, message and button texts and emit a screen state event
     */
    override fun onWindowCallbackSet(window: Window, callback: Window.Callback) {
        tracker.lastWindowRef = WeakReference(window)
        tracker.lastCallbackRef = WeakReference(callback)

        val hasMediaController = ViewHitTester.containsTypeInTree(window.decorView, MediaController::class.java)

        if (hasMediaController) {
            return
        }

        var isDialogCallback = ViewHitTester.isDialogCallback(callback)
        if (!isDialogCallback) {
            Logger.logFine(
                Logger.LEVEL_INFO,
                TapDetector.decryptString("")
            )
            return
        }

        if (callback is TimePickerDialog || callback is DatePickerDialog) {
            val resolvedCallback = tracker.resolveCallbackName(callback, window.decorView)
            tracker.emitScreenName(resolvedCallback)
            return
        }

        val countListView = ViewHitTester.countVisibleOfType(window.decorView, android.widget.AbsListView::class.java)

        if (countListView > 0) {
            try {
                tracker.scanListViews(window)
                return
            } catch (e: Exception) {
                AnalyticsLog.logException(e, TapDetector.decryptString(""))
                return
            }
        }

        val dialogState = tracker.buildDialogState(callback, window.decorView)

        if (dialogState != null) {
            tracker.emitScreenState(dialogState)
        }
    }
}
