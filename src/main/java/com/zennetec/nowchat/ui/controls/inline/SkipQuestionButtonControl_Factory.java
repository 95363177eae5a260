/*
 * Supplies SkipQuestionButtonControl objects to Dagger's Factory contract. The factory keeps one
 * provider for the interaction handler and one for the theming manager, and every get() asks both
 * and passes the results to newInstance. create() builds the factory from the two providers, and
 * newInstance() builds a control from values the caller already holds.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SkipQuestionButtonControl from what the providers return.
 */
public final class SkipQuestionButtonControl_Factory implements Factory<SkipQuestionButtonControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public SkipQuestionButtonControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ThemingManager> themingManagerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public SkipQuestionButtonControl get() {
    // The handler is requested before the theming manager, in the order of the constructor's
    // parameters, and a new control is built each time.
    SkipQuestionButtonControl instance = newInstance(uiInteractionHandlerProvider.get(), themingManagerProvider.get());
    return instance;
  }

  public static SkipQuestionButtonControl_Factory create(Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ThemingManager> themingManagerProvider) {
    return new SkipQuestionButtonControl_Factory(uiInteractionHandlerProvider, themingManagerProvider);
  }

  public static SkipQuestionButtonControl newInstance(UIInteractionHandler uiInteractionHandler, ThemingManager themingManager) {
    return new SkipQuestionButtonControl(uiInteractionHandler, themingManager);
  }
}
