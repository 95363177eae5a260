/*
 * Supplies MoreMultipartInlineControl objects to Dagger's Factory contract. The factory keeps one
 * provider of the interaction handler, and each get() asks that provider again before passing the
 * handler to newInstance. create() builds the factory from the provider, and newInstance() builds
 * a control straight from a handler.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new MoreMultipartInlineControl from what the providers return.
 */
public final class MoreMultipartInlineControl_Factory implements Factory<MoreMultipartInlineControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public MoreMultipartInlineControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  @Override
  public MoreMultipartInlineControl get() {
    // The provider is asked again on every call, whatever it returns.
    MoreMultipartInlineControl instance = newInstance(uiInteractionHandlerProvider.get());
    return instance;
  }

  public static MoreMultipartInlineControl_Factory create(Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new MoreMultipartInlineControl_Factory(uiInteractionHandlerProvider);
  }

  public static MoreMultipartInlineControl newInstance(UIInteractionHandler uiInteractionHandler) {
    return new MoreMultipartInlineControl(uiInteractionHandler);
  }
}
