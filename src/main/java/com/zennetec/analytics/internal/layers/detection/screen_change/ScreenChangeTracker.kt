package com.zennetec.analytics.internal.layers.detection.screen_change

import android.view.View
import android.view.Window
import android.widget.AbsListView
import android.widget.Button
import android.widget.TextView
import com.zennetec.analytics.internal.configs.ConfigFlags
import com.zennetec.analytics.internal.layers.detection.base.DetectionHost
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer
import com.zennetec.analytics.internal.layers.detection.base.LifecycleHook
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuTextEvent
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeDetail
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeEvent
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionChangeBroadcast
import com.zennetec.analytics.internal.utils.Logger
import com.zennetec.analytics.internal.utils.StringUtils
import com.zennetec.analytics.internal.utils.ViewHitTester
import com.zennetec.analytics.internal.utils.ViewReflection
import com.zennetec.analytics.internal.utils.broadcasts.EventBus
import java.lang.ref.WeakReference
import java.util.ArrayList
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.TapDetector

/**
 * Tracks screen state changes and detects dialog and picker presentations.
 *
 * Extends [DetectionLayer] with screen-specific state management:
 * - Holds references to the last Window and its Callback
 * - Clears stored references on focus loss
 * - Emits events for dialogs, pickers and list menus
 *
 * Window events are handled by [WindowCallbackInterceptor], which analyzes
 * dialogs and ListView menu items.
 */
class ScreenChangeTracker(
    eventBus: EventBus,
    private val detector: DetectionHost
) : DetectionLayer(eventBus) {
    internal var lastWindowRef: WeakReference<Window>? = null
    internal var lastCallbackRef: WeakReference<Window.Callback>? = null
    private val callbackInterceptor = WindowCallbackInterceptor(this@ScreenChangeTracker, detector)

    /**
     * Clears stored window and callback references when focus leaves the window.
     * Called by [WindowCallbackInterceptor.onWindowFocus] on focus loss.
     */
    internal fun clearWindowRefs() {
        lastWindowRef = null
        lastCallbackRef = null
    }

    /**
     * Emits a [ScreenChangeDetail] broadcast with the given screen metadata.
     * Called by [WindowCallbackInterceptor] when a dialog is detected.
     */
    internal fun emitScreenState(detail: ScreenSignature) {
        if (!ConfigFlags.analyticsEnabled.value) {
            return
        }

        postQuietly(ScreenChangeDetail(detail))
    }

    /**
     * Emits a [ScreenChangeEvent] broadcast with the given screen name.
     * Called by [WindowCallbackInterceptor] when a time/date picker is detected.
     */
    internal fun emitScreenName(name: String) {
        if (!ConfigFlags.analyticsEnabled.value) {
            return
        }

        postQuietly(ScreenChangeEvent(
            ScreenChangeType.SCREEN_NAME,
            name,
            null,
            null,
            true
        ))
    }

    /**
     * Emits a [MenuTextEvent] with a hashed representation of the menu content.
     * Called by [WindowCallbackInterceptor] when a ListView is detected.
     *
     * Collects the texts of all TextViews inside the visible ListViews and hashes
     * them together with their count.
     */
    internal fun scanListViews(window: Window) {
        if (!ConfigFlags.telemetryEnabled.value) {
            return
        }

        val screenViews = ViewHitTester.collectViewsOfType<android.widget.AbsListView>(window.decorView, android.widget.AbsListView::class.java)
        val firstListView = ViewHitTester.firstVisible(screenViews)

        if (firstListView == null) {
            Logger.logFine(
                Logger.LEVEL_VERBOSE,
                TapDetector.decryptString("")
            )
            return
        }

        val combinedText = ArrayList<String>()

        for (view in screenViews) {
            if (view.isShown && view.width > 0 && view.height > 0) {
                val listView = view as android.widget.AbsListView
                for (j in 0 until listView.getChildCount()) {
                    for (content in ViewHitTester.collectViewsOfType<TextView>(listView.getChildAt(j), TextView::class.java)) {
                        combinedText.add(content.text.toString())
                    }
                }
            }
        }

        val sb = StringBuilder(combinedText.size * 50)
        sb.append(combinedText.size)
        for (text in combinedText) {
            sb.append(text)
        }
        val screenState = String.format(TapDetector.decryptString(""), StringUtils.hash(sb.toString()))

        postQuietly(MenuTextEvent(screenState))
    }

    /**
     * Derives a screen name from the callback's class name.
     */
    internal fun resolveCallbackName(callback: Window.Callback, view: View): String {
        var className = callback.javaClass.name
        if (StringUtils.isBlank(className)) {
            return TapDetector.decryptString("")
        }

        val matchIndex = className.indexOf(TapDetector.decryptString(""))

        if (matchIndex > 0) {
            className = className.substring(className.indexOf(TapDetector.decryptString("")) + 1)
        }

        return className
    }

    /**
     * Builds a screen state snapshot of a dialog from its reflected title,
     * its message view and its visible button texts.
     *
     * Uses the Android framework identifier android.R.id.message to find the message.
     */
    fun buildDialogState(callback: Window.Callback?, view: View): ScreenSignature? {
        val buttons = ViewHitTester.collectViewsOfType<android.widget.Button>(view, android.widget.Button::class.java)
        val buttonView = ViewHitTester.firstVisible(buttons)

        if (buttonView == null) {
            Logger.logFine(
                Logger.LEVEL_VERBOSE,
                TapDetector.decryptString("")
            )
            return null
        }

        val titleObj = ViewReflection.getFieldObject(ViewReflection.getFieldOfObject(callback))
        val title = if (titleObj is CharSequence) titleObj.toString() else ""

        var message = ""
        val contentView = view.findViewById<TextView?>(android.R.id.message)
        if (contentView != null) {
            message = contentView.text.toString()
        }

        val stringBuilder = ArrayList<String>()
        val resetCache = buttons
        for (v in resetCache) {
            if (v is Button) {
                if (v.isShown && v.width > 0 && v.height > 0) {
                    stringBuilder.add(v.text.toString())
                }
            }
        }

        return ScreenSignature(title, message, stringBuilder)
    }

    /**
     * Handles session state changes.
     * When the session becomes active, the last tracked window is analyzed again.
     */
    internal fun onSessionEvent(sessionEvent: SessionChangeBroadcast) {
        if (sessionEvent.info == SessionState.ACTIVE) {
            val window = lastWindowRef?.get()
            if (window != null) {
                val callback = lastCallbackRef?.get()
                if (callback != null) {
                    callbackInterceptor.onWindowCallbackSet(window, callback)
                }
            }
        }
    }

    override fun createHooks(): Array<LifecycleHook>? {
        return arrayOf(callbackInterceptor)
    }

    override fun onStart() {
        super.onStart()
        subscribeWithPriority(SessionChangeBroadcast::class.java, ConsumerAdapter(SessionEventHandler(this)), 0)
    }
}
