/*
 * Builds OutputHtmlInlineControl objects, the plain HTML output row, from the same four
 * dependencies the card factory uses. The constructor keeps the providers without calling them. A
 * value is drawn from each only when get() runs, and the values go to newInstance() in the order
 * of the control's constructor. create() wraps the constructor for callers that hold providers.
 */
package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.helpers.UrlUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new OutputHtmlInlineControl from what the providers return.
 */
public final class OutputHtmlInlineControl_Factory implements Factory<OutputHtmlInlineControl> {
  private final Provider<OutputHtmlWebViewClient> outputwebViewClientProvider;

  private final Provider<OutputHtmlWebChromeClient> chromeClientProvider;

  /**
   * Any String binding in the graph fits this type, so the value here is whatever that binding
   * yields. Nothing in this factory checks or changes it.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  public OutputHtmlInlineControl_Factory(Provider<OutputHtmlWebViewClient> outputwebViewClientProvider, Provider<OutputHtmlWebChromeClient> chromeClientProvider, Provider<String> baseUrlProvider, Provider<UrlUtils> urlUtilsProvider) {
    this.outputwebViewClientProvider = outputwebViewClientProvider;
    this.chromeClientProvider = chromeClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public OutputHtmlInlineControl get() {
    // The four providers are asked on every call, in argument order, so each control gets fresh
    // values unless a provider is scoped.
    OutputHtmlInlineControl instance = newInstance(outputwebViewClientProvider.get(), chromeClientProvider.get(), baseUrlProvider.get(), urlUtilsProvider.get());
    return instance;
  }

  public static OutputHtmlInlineControl_Factory create(Provider<OutputHtmlWebViewClient> outputwebViewClientProvider, Provider<OutputHtmlWebChromeClient> chromeClientProvider, Provider<String> baseUrlProvider, Provider<UrlUtils> urlUtilsProvider) {
    return new OutputHtmlInlineControl_Factory(outputwebViewClientProvider, chromeClientProvider, baseUrlProvider, urlUtilsProvider);
  }

  public static OutputHtmlInlineControl newInstance(OutputHtmlWebViewClient outputwebViewClient, OutputHtmlWebChromeClient chromeClient, String baseUrl, UrlUtils urlUtils) {
    return new OutputHtmlInlineControl(outputwebViewClient, chromeClient, baseUrl, urlUtils);
  }
}
