/*
 * Supplies ServerMessageInlineControl objects to Dagger's Factory contract. The factory holds one
 * provider for the link launcher and one for the markdown helper, and every get() asks both and
 * passes the values to newInstance. create() builds the factory from the two providers, and
 * newInstance() builds a control from values already at hand.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.MarkdownUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ServerMessageInlineControl from what the providers return.
 */
public final class ServerMessageInlineControl_Factory implements Factory<ServerMessageInlineControl> {
  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<MarkdownUtils> markdownUtilsProvider;

  public ServerMessageInlineControl_Factory(Provider<LinkLauncher> linkLauncherProvider, Provider<MarkdownUtils> markdownUtilsProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
    this.markdownUtilsProvider = markdownUtilsProvider;
  }

  @Override
  public ServerMessageInlineControl get() {
    // The launcher is requested before the markdown helper, in the order of the constructor's
    // parameters.
    ServerMessageInlineControl instance = newInstance(linkLauncherProvider.get(), markdownUtilsProvider.get());
    return instance;
  }

  public static ServerMessageInlineControl_Factory create(Provider<LinkLauncher> linkLauncherProvider, Provider<MarkdownUtils> markdownUtilsProvider) {
    return new ServerMessageInlineControl_Factory(linkLauncherProvider, markdownUtilsProvider);
  }

  public static ServerMessageInlineControl newInstance(LinkLauncher linkLauncher, MarkdownUtils markdownUtils) {
    return new ServerMessageInlineControl(linkLauncher, markdownUtils);
  }
}
