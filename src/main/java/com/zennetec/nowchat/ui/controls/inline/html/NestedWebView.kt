/*
 * A WebView that claims vertical drags for itself while its page can scroll, so an enclosing
 * scrolling list does not take those gestures away from it.
 */
package com.zennetec.nowchat.ui.controls.inline.html

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.zennetec.sdk.mam.ui.views.WebView

/**
 * Customized webview class to force webview to be scrolled independently rather than compete
 * with RecyclerView.
 */
class NestedWebView : WebView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // True only when the content is taller than the visible area, e.g. range 1200 over extent
        // 800; a page that fits passes false, which lets parents intercept again.
        val disallowIntercept = computeVerticalScrollRange() > computeVerticalScrollExtent()
        requestDisallowInterceptTouchEvent(disallowIntercept)
        return super.onInterceptTouchEvent(e)
    }
}
