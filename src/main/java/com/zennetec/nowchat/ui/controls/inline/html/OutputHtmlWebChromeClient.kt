package com.zennetec.nowchat.ui.controls.inline.html

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.ViewGroup
import android.webkit.WebView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.nowchat.utilities.LinkLauncher

import chromeclient.FullScreenWebChromeClient

class OutputHtmlWebChromeClient(activity: ChatActivity, private val linkLauncher: LinkLauncher) : FullScreenWebChromeClient(
    activity,
    activity.findViewById(R.id.view_container),
    activity.findViewById<ViewGroup>(R.id.full_screen_video_layout),
    null, null
) {
    override fun getDefaultVideoPoster(): Bitmap {
        // Fall back to a 1x1 pixel poster when no default poster is available.
        return super.getDefaultVideoPoster()
            ?: Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // href holds the URL of the hit-tested link. When present, it opens through linkLauncher,
        // and resultMsg is never sent, so no new WebView is created.
        val hitTestResult = view.hitTestResult
        var href = hitTestResult.extra
        if (hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // For an image inside a link, extra is the image source; take the link target instead.
            val hrefMsg = view.handler.obtainMessage()
            view.requestFocusNodeHref(hrefMsg)
            href = hrefMsg.data.getString("url") ?: href
        }
        if (href != null) {
            linkLauncher.launch(view.context, Uri.parse(href))
            return true
        }
        // Without a link URL, the new window is refused.
        return false
    }
}
