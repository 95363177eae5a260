/*
 * Builds OutputHtmlWebViewClient objects from a link launcher, the app's AssetManager and the
 * NowChat object. The constructor stores the three providers. get() asks each of them once and
 * passes the values to newInstance(), which calls the client's constructor with the same argument
 * order.
 */
package com.zennetec.nowchat.ui.controls.inline.html;

import android.content.res.AssetManager;
import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.utilities.LinkLauncher;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new OutputHtmlWebViewClient from what the providers return.
 */
public final class OutputHtmlWebViewClient_Factory implements Factory<OutputHtmlWebViewClient> {
  private final Provider<LinkLauncher> linkLauncherProvider;

  /**
   * Kept as a Provider like the others, so the AssetManager is fetched only when a client is
   * built.
   */
  private final Provider<AssetManager> assetsProvider;

  private final Provider<NowChat> nowChatProvider;

  public OutputHtmlWebViewClient_Factory(Provider<LinkLauncher> linkLauncherProvider, Provider<AssetManager> assetsProvider, Provider<NowChat> nowChatProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
    this.assetsProvider = assetsProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public OutputHtmlWebViewClient get() {
    // Arguments are evaluated left to right: link launcher, then assets, then the NowChat object.
    OutputHtmlWebViewClient instance = newInstance(linkLauncherProvider.get(), assetsProvider.get(), nowChatProvider.get());
    return instance;
  }

  public static OutputHtmlWebViewClient_Factory create(Provider<LinkLauncher> linkLauncherProvider, Provider<AssetManager> assetsProvider, Provider<NowChat> nowChatProvider) {
    return new OutputHtmlWebViewClient_Factory(linkLauncherProvider, assetsProvider, nowChatProvider);
  }

  public static OutputHtmlWebViewClient newInstance(LinkLauncher linkLauncher, AssetManager assets, NowChat nowChat) {
    return new OutputHtmlWebViewClient(linkLauncher, assets, nowChat);
  }
}
