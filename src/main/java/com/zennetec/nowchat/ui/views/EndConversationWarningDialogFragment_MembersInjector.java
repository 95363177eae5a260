/*
 * Fills three injected fields of an EndConversationWarningDialogFragment: the NowChat object, the
 * theming manager and the UI interaction handler. Providers are stored at construction and only
 * asked in injectMembers, once per call and per field. Each static method assigns one field and
 * can be called alone.
 */
package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of EndConversationWarningDialogFragment. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class EndConversationWarningDialogFragment_MembersInjector implements MembersInjector<EndConversationWarningDialogFragment> {
  private final Provider<NowChat> nowChatProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  /**
   * Holds only the providers, so the same injector can be reused for many fragments.
   */
  public EndConversationWarningDialogFragment_MembersInjector(Provider<NowChat> nowChatProvider, Provider<ThemingManager> themingManagerProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.nowChatProvider = nowChatProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  /**
   * Gives the constructor's result typed as the interface.
   */
  public static MembersInjector<EndConversationWarningDialogFragment> create(Provider<NowChat> nowChatProvider, Provider<ThemingManager> themingManagerProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new EndConversationWarningDialogFragment_MembersInjector(nowChatProvider, themingManagerProvider, uiInteractionHandlerProvider);
  }

  @Override
  public void injectMembers(EndConversationWarningDialogFragment instance) {
    // Runs in the order NowChat, theming, UI handler; a throwing get() leaves the later fields
    // unset.
    injectNowChat(instance, nowChatProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
  }

  /**
   * Overwrites the field with no null check, so passing null clears it.
   */
  public static void injectNowChat(EndConversationWarningDialogFragment instance, NowChat nowChat) {
    instance.nowChat = nowChat;
  }

  public static void injectThemingManager(EndConversationWarningDialogFragment instance, ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectUiInteractionHandler(EndConversationWarningDialogFragment instance, UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }
}
