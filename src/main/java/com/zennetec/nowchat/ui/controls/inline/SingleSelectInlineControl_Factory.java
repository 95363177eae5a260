/*
 * Supplies SingleSelectInlineControl objects to Dagger's Factory contract. One stored provider of
 * the interaction handler is asked again on each get(), and its result goes to newInstance.
 * create() wraps a provider in a new factory, and newInstance() builds a control directly from a
 * handler.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SingleSelectInlineControl from what the providers return.
 */
public final class SingleSelectInlineControl_Factory implements Factory<SingleSelectInlineControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public SingleSelectInlineControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  @Override
  public SingleSelectInlineControl get() {
    // A new control is built on every call.
    SingleSelectInlineControl instance = newInstance(uiInteractionHandlerProvider.get());
    return instance;
  }

  public static SingleSelectInlineControl_Factory create(Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new SingleSelectInlineControl_Factory(uiInteractionHandlerProvider);
  }

  public static SingleSelectInlineControl newInstance(UIInteractionHandler uiInteractionHandler) {
    return new SingleSelectInlineControl(uiInteractionHandler);
  }
}
