/*
 * Builds a new WebViewJsEnvironment on every get(), passing the WebView Provider through uncalled,
 * so no WebView is requested during construction and the environment decides when to obtain one.
 */
package app.scripts;

import android.webkit.WebView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebViewBridgeFactory implements Factory<WebViewJsEnvironment> {
    private final Provider<WebView> webViewProvider;

    public WebViewBridgeFactory(Provider<WebView> webViewProvider) {
        this.webViewProvider = webViewProvider;
    }

    public static WebViewBridgeFactory create(Provider<WebView> webViewProvider) {
        return new WebViewBridgeFactory(webViewProvider);
    }

    public static WebViewJsEnvironment newInstance(Provider<WebView> webViewProvider) {
        return new WebViewJsEnvironment(webViewProvider);
    }

    @Override
    public WebViewJsEnvironment get() {
        return newInstance(webViewProvider);
    }
}
