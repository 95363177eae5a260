/*
 * As a SafeTask, it holds one WebView and, when executed, adds a new
 * SNAnalyticsJavascriptInterface to it under a name from PerformanceTimer.decode. An info line is
 * logged first. Any exception from the registration is logged and not passed on.
 */
package com.zennetec.analytics;

import android.webkit.WebView;

import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.PerformanceTimer;
import com.zennetec.analytics.internal.utils.SafeTask;
import com.zennetec.analytics.internal.utils.observables.Observable;

/**
 * Adds the SNAnalytics JavaScript interface to a WebView.
 */
final class WebViewInjector extends SafeTask
{
    //========================================================

    final WebView webView;

    //============================================
    //CREATION
    //============================================

    /**
     * Hidden constructor
     */
    WebViewInjector( WebView webView )
    {
        super();

        // Only the reference is kept. Nothing touches the WebView until execute runs.
        this.webView = webView;
    }

    //========================================================

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute()
    {
        try
        {
            Logger.logFine( Logger.LEVEL_INFO,
                Observable.decode("") );
            // The JavaScript name comes from PerformanceTimer.decode, so page scripts reach the
            // bridge under that name.
            webView.addJavascriptInterface( new SNAnalyticsJavascriptInterface(),
                    PerformanceTimer.decode("") );
        }
        catch( Exception e )
        {
            // Catches Exception only, so Errors still propagate to SafeTask.
            AnalyticsLog.logException( e,
                Observable.decode("") );
        }
    }
};
