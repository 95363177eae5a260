/*
 * Supplies PromotedTopicsButtonControl objects to Dagger's Factory contract. The factory stores
 * one provider of the interaction handler, and each get() asks it again and passes the handler to
 * newInstance. create() builds the factory from that provider, and newInstance() builds a control
 * directly from a handler.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new PromotedTopicsButtonControl from what the providers return.
 */
public final class PromotedTopicsButtonControl_Factory implements Factory<PromotedTopicsButtonControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public PromotedTopicsButtonControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  @Override
  public PromotedTopicsButtonControl get() {
    // A new control is built on every call.
    PromotedTopicsButtonControl instance = newInstance(uiInteractionHandlerProvider.get());
    return instance;
  }

  public static PromotedTopicsButtonControl_Factory create(Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new PromotedTopicsButtonControl_Factory(uiInteractionHandlerProvider);
  }

  public static PromotedTopicsButtonControl newInstance(UIInteractionHandler uiInteractionHandler) {
    return new PromotedTopicsButtonControl(uiInteractionHandler);
  }
}
