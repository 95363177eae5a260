package app.webview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebView

/**
 * Plays the videos of [webView] full screen: the video's view covers [parentView] inside
 * [parentGroup] until the page leaves full screen. [loadingView], when given, is shown while a
 * video loads.
 */
class FullscreenVideoChromeClient(
    private val context: Context,
    private val parentView: View?,
    private val parentGroup: ViewGroup?,
    private val loadingView: View?,
    private val webView: VideoEnabledWebView?
) : WebChromeClient() {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Without a group to show the video in, or with a video already shown, the request is
        // declined.
        if (customView != null || parentGroup == null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        parentView?.visibility = View.INVISIBLE
        parentGroup.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        parentGroup.visibility = View.VISIBLE
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        parentGroup?.removeView(view)
        parentGroup?.visibility = View.INVISIBLE
        parentView?.visibility = View.VISIBLE
        customViewCallback?.onCustomViewHidden()
        customView = null
        customViewCallback = null
    }

    override fun getVideoLoadingProgressView(): View? = loadingView ?: super.getVideoLoadingProgressView()
}
