/*
 * Supplies LinkInlineControl objects to Dagger's Factory contract through one provider of the link
 * launcher. Each get() asks that provider again and hands the result to newInstance. create()
 * builds the factory, and newInstance() builds a control from a launcher the caller already holds.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.LinkLauncher;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new LinkInlineControl from what the providers return.
 */
public final class LinkInlineControl_Factory implements Factory<LinkInlineControl> {
  private final Provider<LinkLauncher> linkLauncherProvider;

  public LinkInlineControl_Factory(Provider<LinkLauncher> linkLauncherProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
  }

  @Override
  public LinkInlineControl get() {
    LinkInlineControl instance = newInstance(linkLauncherProvider.get());
    return instance;
  }

  public static LinkInlineControl_Factory create(Provider<LinkLauncher> linkLauncherProvider) {
    return new LinkInlineControl_Factory(linkLauncherProvider);
  }

  public static LinkInlineControl newInstance(LinkLauncher linkLauncher) {
    return new LinkInlineControl(linkLauncher);
  }
}
