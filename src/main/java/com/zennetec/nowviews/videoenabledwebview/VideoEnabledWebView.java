package com.zennetec.nowviews.videoenabledwebview;

import android.content.Context;
import android.util.AttributeSet;

import com.zennetec.sdk.mam.ui.views.WebView;

/**
 * The web view of an HTML media cell, whose videos can play full screen through
 * {@link app.webview.FullscreenVideoChromeClient}.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
