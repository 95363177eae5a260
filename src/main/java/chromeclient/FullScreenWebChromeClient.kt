/*
 * Shows a web page's full-screen view inside videoLayout while nonVideoLayout is hidden, and
 * restores both when the page leaves full screen. customView and customViewCallback hold the shown
 * view and its callback from onShowCustomView until onHideCustomView.
 */
package chromeclient

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * Plays web videos full screen: the video's view replaces [nonVideoLayout] inside [videoLayout]
 * until the page leaves full screen. [onEnterFullScreen] and [onExitFullScreen] are told when that
 * happens.
 */
open class FullScreenWebChromeClient(
    private val activity: Activity,
    private val nonVideoLayout: View?,
    private val videoLayout: ViewGroup?,
    private val onEnterFullScreen: (() -> Unit)?,
    private val onExitFullScreen: (() -> Unit)?
) : WebChromeClient() {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second request while a view is already shown, or a missing container, is declined at
        // once by telling the page the view is hidden.
        if (customView != null || videoLayout == null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        nonVideoLayout?.visibility = View.INVISIBLE
        videoLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoLayout.visibility = View.VISIBLE
        onEnterFullScreen?.invoke()
    }

    override fun onHideCustomView() {
        // With no view shown, a repeated hide does nothing and no exit callback fires.
        val view = customView ?: return
        videoLayout?.removeView(view)
        videoLayout?.visibility = View.GONE
        nonVideoLayout?.visibility = View.VISIBLE
        customViewCallback?.onCustomViewHidden()
        customView = null
        customViewCallback = null
        onExitFullScreen?.invoke()
    }
}
