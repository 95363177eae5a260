package app.scripts;

import android.webkit.WebView;

/**
 * get() never calls the WebView handle, so building this environment does not touch a WebView.
 */
public final class WebViewBridgeFactory implements mn.e<WebViewJsEnvironment> {
    private final yo.a<WebView> webViewProvider;

    public WebViewBridgeFactory(yo.a<WebView> webViewProvider) {
        this.webViewProvider = webViewProvider;
    }

    public static WebViewBridgeFactory create(yo.a<WebView> webViewProvider) {
        return new WebViewBridgeFactory(webViewProvider);
    }

    public static WebViewJsEnvironment newInstance(yo.a<WebView> webViewProvider) {
        return new WebViewJsEnvironment(webViewProvider);
    }

    @Override
    public WebViewJsEnvironment get() {
        return newInstance(webViewProvider);
    }
}
