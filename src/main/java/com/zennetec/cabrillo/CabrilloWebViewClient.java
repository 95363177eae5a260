package com.zennetec.cabrillo;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.inject.Inject;

/**
 * Web view client of a Cabrillo page: it reports page loads to the host, hands external links to
 * it, keeps the back button in step with the web view's history and reports an expired session.
 */
public class CabrilloWebViewClient extends WebViewClient {

    /**
     * Implemented by the host of a Cabrillo web view.
     */
    public interface WebviewViewController {
        void showProgressBar(boolean showProgress);

        void hideProgressBar();

        boolean shouldLoadRequestExternal(WebView view, WebResourceRequest request);

        void loadExternalUrl(String url);

        void initializePage(String urlOrPath);

        /**
         * Called with each finished page; returns the first page's URL.
         */
        String isFavoritePageFinish(String url);

        String getAnalyticsName();
    }

    /**
     * Told when the instance answers a page with 401 (the web session has expired).
     */
    public interface InvalidAuthHandler {
        void authInvalidCallback();
    }

    public interface BackButtonVisibilityHandler {
        void webviewClientShowBackButton();

        void webviewClientHideBackButton();

        void resetBackButtonState();

        boolean isBackButtonHidden();
    }

    private final WebviewViewController controller;
    private final InvalidAuthHandler invalidAuthHandler;
    private final BackButtonVisibilityHandler backButtonHandler;
    private boolean doUpdateVisitedHistoryEnabled;

    @Inject
    public CabrilloWebViewClient(WebviewViewController controller, InvalidAuthHandler invalidAuthHandler,
                                 BackButtonVisibilityHandler backButtonHandler) {
        this.controller = controller;
        this.invalidAuthHandler = invalidAuthHandler;
        this.backButtonHandler = backButtonHandler;
    }

    /**
     * Prepares the client for a (new) web view: history tracking starts off.
     */
    public void initialize(WebView webView) {
        doUpdateVisitedHistoryEnabled = false;
    }

    /**
     * While enabled, each history change shows the back button when the web view can go back and
     * hides it otherwise, unless the page has hidden it.
     */
    public void setDoUpdateVisitedHistoryEnabled(boolean enabled) {
        doUpdateVisitedHistoryEnabled = enabled;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        backButtonHandler.resetBackButtonState();
        controller.showProgressBar(false);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        controller.hideProgressBar();
        controller.isFavoritePageFinish(url);
        controller.initializePage(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (controller.shouldLoadRequestExternal(view, request)) {
            controller.loadExternalUrl(request.getUrl().toString());
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (request.isForMainFrame() && errorResponse != null && errorResponse.getStatusCode() == 401) {
            invalidAuthHandler.authInvalidCallback();
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if (!doUpdateVisitedHistoryEnabled || backButtonHandler.isBackButtonHidden()) {
            return;
        }
        if (view.canGoBack()) {
            backButtonHandler.webviewClientShowBackButton();
        } else {
            backButtonHandler.webviewClientHideBackButton();
        }
    }
}
