/*
 * Supplies MultiSelectInlineControl objects to Dagger's Factory contract. The one stored provider
 * of the interaction handler is asked again on each get(), and its result goes to newInstance.
 * create() wraps a provider in a new factory, and newInstance() builds a control directly from a
 * handler.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new MultiSelectInlineControl from what the providers return.
 */
public final class MultiSelectInlineControl_Factory implements Factory<MultiSelectInlineControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public MultiSelectInlineControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  @Override
  public MultiSelectInlineControl get() {
    // A new control is built on every call.
    MultiSelectInlineControl instance = newInstance(uiInteractionHandlerProvider.get());
    return instance;
  }

  public static MultiSelectInlineControl_Factory create(Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new MultiSelectInlineControl_Factory(uiInteractionHandlerProvider);
  }

  public static MultiSelectInlineControl newInstance(UIInteractionHandler uiInteractionHandler) {
    return new MultiSelectInlineControl(uiInteractionHandler);
  }
}
