/*
 * Dagger Factory for BooleanControl, whose only dependency is a UIInteractionHandler supplied
 * through a provider that the constructor or create stores. get() reads that provider again on
 * each call and hands the result to newInstance.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new BooleanControl from what the providers return.
 */
public final class BooleanControl_Factory implements Factory<BooleanControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public BooleanControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  @Override
  public BooleanControl get() {
    BooleanControl instance = newInstance(uiInteractionHandlerProvider.get());
    return instance;
  }

  public static BooleanControl_Factory create(Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new BooleanControl_Factory(uiInteractionHandlerProvider);
  }

  /**
   * Lets a caller that already holds a handler build the control directly, without going through a
   * provider.
   */
  public static BooleanControl newInstance(UIInteractionHandler uiInteractionHandler) {
    return new BooleanControl(uiInteractionHandler);
  }
}
