/*
 * Builds OutputHtmlInlineCardControl objects, the card form of HTML output. Each needs a web view
 * client, a chrome client, a base URL string and URL helpers. The four providers are stored at
 * construction and read only inside get(). get() asks each provider once and passes the four
 * values to newInstance(). The two client providers are read on each get(), so whether cards share
 * a client depends on how those providers are scoped.
 */
package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.helpers.UrlUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new OutputHtmlInlineCardControl from what the providers return.
 */
public final class OutputHtmlInlineCardControl_Factory implements Factory<OutputHtmlInlineCardControl> {
  private final Provider<OutputHtmlWebViewClient> outputwebViewClientProvider;

  private final Provider<OutputHtmlWebChromeClient> chromeClientProvider;

  /**
   * Typed only as String, so which string arrives depends on how the graph binds this provider.
   * The factory passes it through unchanged.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  public OutputHtmlInlineCardControl_Factory(Provider<OutputHtmlWebViewClient> outputwebViewClientProvider, Provider<OutputHtmlWebChromeClient> chromeClientProvider, Provider<String> baseUrlProvider, Provider<UrlUtils> urlUtilsProvider) {
    this.outputwebViewClientProvider = outputwebViewClientProvider;
    this.chromeClientProvider = chromeClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public OutputHtmlInlineCardControl get() {
    // Java evaluates the arguments left to right, so the web view client is obtained before the
    // chrome client, then the base URL, then the URL helpers.
    OutputHtmlInlineCardControl instance = newInstance(outputwebViewClientProvider.get(), chromeClientProvider.get(), baseUrlProvider.get(), urlUtilsProvider.get());
    return instance;
  }

  public static OutputHtmlInlineCardControl_Factory create(Provider<OutputHtmlWebViewClient> outputwebViewClientProvider, Provider<OutputHtmlWebChromeClient> chromeClientProvider, Provider<String> baseUrlProvider, Provider<UrlUtils> urlUtilsProvider) {
    return new OutputHtmlInlineCardControl_Factory(outputwebViewClientProvider, chromeClientProvider, baseUrlProvider, urlUtilsProvider);
  }

  public static OutputHtmlInlineCardControl newInstance(OutputHtmlWebViewClient outputwebViewClient, OutputHtmlWebChromeClient chromeClient, String baseUrl, UrlUtils urlUtils) {
    return new OutputHtmlInlineCardControl(outputwebViewClient, chromeClient, baseUrl, urlUtils);
  }
}
