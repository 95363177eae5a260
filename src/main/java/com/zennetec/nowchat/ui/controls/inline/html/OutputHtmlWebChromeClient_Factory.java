/*
 * Builds OutputHtmlWebChromeClient objects from the chat activity and a link launcher. Each get()
 * asks both providers once and passes the results to newInstance(). The client therefore holds
 * whichever ChatActivity the activity provider returns at that call.
 */
package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.utilities.LinkLauncher;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new OutputHtmlWebChromeClient from what the providers return.
 */
public final class OutputHtmlWebChromeClient_Factory implements Factory<OutputHtmlWebChromeClient> {
  private final Provider<ChatActivity> activityProvider;

  private final Provider<LinkLauncher> linkLauncherProvider;

  public OutputHtmlWebChromeClient_Factory(Provider<ChatActivity> activityProvider, Provider<LinkLauncher> linkLauncherProvider) {
    this.activityProvider = activityProvider;
    this.linkLauncherProvider = linkLauncherProvider;
  }

  @Override
  public OutputHtmlWebChromeClient get() {
    // A ChatActivity has to be available from the graph when this runs. Its provider is asked
    // here, not when the factory is built.
    OutputHtmlWebChromeClient instance = newInstance(activityProvider.get(), linkLauncherProvider.get());
    return instance;
  }

  public static OutputHtmlWebChromeClient_Factory create(Provider<ChatActivity> activityProvider, Provider<LinkLauncher> linkLauncherProvider) {
    return new OutputHtmlWebChromeClient_Factory(activityProvider, linkLauncherProvider);
  }

  public static OutputHtmlWebChromeClient newInstance(ChatActivity activity, LinkLauncher linkLauncher) {
    return new OutputHtmlWebChromeClient(activity, linkLauncher);
  }
}
