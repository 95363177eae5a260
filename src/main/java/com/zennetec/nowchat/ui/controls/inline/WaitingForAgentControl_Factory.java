/*
 * Builds WaitingForAgentControl objects that take the app's Resources. Each get() reads
 * resourcesProvider again, so the control receives whatever Resources the provider yields at that
 * call.
 */
package com.zennetec.nowchat.ui.controls.inline;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new WaitingForAgentControl from what the providers return.
 */
public final class WaitingForAgentControl_Factory implements Factory<WaitingForAgentControl> {
  private final Provider<Resources> resourcesProvider;

  public WaitingForAgentControl_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public WaitingForAgentControl get() {
    // newInstance() is public as well, so a caller that already holds Resources can build the
    // control without a Provider.
    WaitingForAgentControl instance = newInstance(resourcesProvider.get());
    return instance;
  }

  public static WaitingForAgentControl_Factory create(Provider<Resources> resourcesProvider) {
    return new WaitingForAgentControl_Factory(resourcesProvider);
  }

  public static WaitingForAgentControl newInstance(Resources resources) {
    return new WaitingForAgentControl(resources);
  }
}
