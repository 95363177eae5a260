/*
 * Dagger Factory that builds an AllTopicsButtonControl from a UIInteractionHandler and a
 * ThemingManager. The constructor, reached directly or through create, only stores the two
 * providers. Each get() asks both providers for a value, handler first, and passes the values to
 * newInstance, which calls the control's constructor. Whether controls share these dependencies is
 * decided by the providers, not by this factory.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new AllTopicsButtonControl from what the providers return.
 */
public final class AllTopicsButtonControl_Factory implements Factory<AllTopicsButtonControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public AllTopicsButtonControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ThemingManager> themingManagerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public AllTopicsButtonControl get() {
    // Providers are read on every call rather than at construction, so a provider that returns a
    // new object each time gives each control its own dependency.
    AllTopicsButtonControl instance = newInstance(uiInteractionHandlerProvider.get(), themingManagerProvider.get());
    return instance;
  }

  public static AllTopicsButtonControl_Factory create(Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ThemingManager> themingManagerProvider) {
    return new AllTopicsButtonControl_Factory(uiInteractionHandlerProvider, themingManagerProvider);
  }

  public static AllTopicsButtonControl newInstance(UIInteractionHandler uiInteractionHandler, ThemingManager themingManager) {
    return new AllTopicsButtonControl(uiInteractionHandler, themingManager);
  }
}
