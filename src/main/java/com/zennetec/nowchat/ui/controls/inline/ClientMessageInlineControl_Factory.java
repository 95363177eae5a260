/*
 * Dagger Factory for ClientMessageInlineControl, which needs a LinkLauncher, a
 * UIInteractionHandler and a MarkdownUtils. The constructor, or create, which only forwards to it,
 * keeps the three providers without reading them. Every get() takes one value from each provider,
 * in link launcher, handler, markdown order, and passes them to newInstance. newInstance calls the
 * control's constructor positionally, so its argument order must match that constructor's
 * parameter order.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.MarkdownUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ClientMessageInlineControl from what the providers return.
 */
public final class ClientMessageInlineControl_Factory implements Factory<ClientMessageInlineControl> {
  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<MarkdownUtils> markdownUtilsProvider;

  public ClientMessageInlineControl_Factory(Provider<LinkLauncher> linkLauncherProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<MarkdownUtils> markdownUtilsProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.markdownUtilsProvider = markdownUtilsProvider;
  }

  @Override
  public ClientMessageInlineControl get() {
    // Two calls produce two distinct controls; whether they share the three helpers depends on
    // what the providers return.
    ClientMessageInlineControl instance = newInstance(linkLauncherProvider.get(), uiInteractionHandlerProvider.get(), markdownUtilsProvider.get());
    return instance;
  }

  public static ClientMessageInlineControl_Factory create(Provider<LinkLauncher> linkLauncherProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<MarkdownUtils> markdownUtilsProvider) {
    return new ClientMessageInlineControl_Factory(linkLauncherProvider, uiInteractionHandlerProvider, markdownUtilsProvider);
  }

  public static ClientMessageInlineControl newInstance(LinkLauncher linkLauncher, UIInteractionHandler uiInteractionHandler, MarkdownUtils markdownUtils) {
    return new ClientMessageInlineControl(linkLauncher, uiInteractionHandler, markdownUtils);
  }
}
