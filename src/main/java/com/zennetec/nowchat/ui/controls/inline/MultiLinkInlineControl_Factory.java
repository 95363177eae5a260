/*
 * Supplies MultiLinkInlineControl objects to Dagger's Factory contract through one provider of the
 * link launcher. Each get() fetches a launcher from that provider and passes it to newInstance.
 * create() builds the factory, and newInstance() builds a control from a launcher already in hand.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.LinkLauncher;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new MultiLinkInlineControl from what the providers return.
 */
public final class MultiLinkInlineControl_Factory implements Factory<MultiLinkInlineControl> {
  private final Provider<LinkLauncher> linkLauncherProvider;

  public MultiLinkInlineControl_Factory(Provider<LinkLauncher> linkLauncherProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
  }

  @Override
  public MultiLinkInlineControl get() {
    MultiLinkInlineControl instance = newInstance(linkLauncherProvider.get());
    return instance;
  }

  public static MultiLinkInlineControl_Factory create(Provider<LinkLauncher> linkLauncherProvider) {
    return new MultiLinkInlineControl_Factory(linkLauncherProvider);
  }

  public static MultiLinkInlineControl newInstance(LinkLauncher linkLauncher) {
    return new MultiLinkInlineControl(linkLauncher);
  }
}
