/*
 * Fills the two dependency fields of an ErrorDialogFragment from stored providers. Construction
 * only keeps the providers; injectMembers fetches one value from each and writes it through the
 * matching static method, which can also be called alone.
 */
package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.network.ThemingManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of ErrorDialogFragment. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class ErrorDialogFragment_MembersInjector implements MembersInjector<ErrorDialogFragment> {
  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public ErrorDialogFragment_MembersInjector(Provider<ThemingManager> themingManagerProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  public static MembersInjector<ErrorDialogFragment> create(Provider<ThemingManager> themingManagerProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new ErrorDialogFragment_MembersInjector(themingManagerProvider, uiInteractionHandlerProvider);
  }

  @Override
  public void injectMembers(ErrorDialogFragment instance) {
    // Fetched and written in this order; if the first get() throws, neither field is set by this
    // call.
    injectThemingManager(instance, themingManagerProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
  }

  public static void injectThemingManager(ErrorDialogFragment instance, ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectUiInteractionHandler(ErrorDialogFragment instance, UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }
}
