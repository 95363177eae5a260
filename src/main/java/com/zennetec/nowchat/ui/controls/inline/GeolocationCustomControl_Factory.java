/*
 * Wires GeolocationCustomControl to its five dependencies: the factory keeps one provider for each
 * constructor argument and hands their values to the constructor only when a control is asked for.
 * The static create and newInstance split the two steps, so a caller can either keep the providers
 * for later or build a control at once from values it already holds.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new GeolocationCustomControl from what the providers return.
 */
public final class GeolocationCustomControl_Factory implements Factory<GeolocationCustomControl> {
  /**
   * The providers themselves are stored, not their values, so nothing is fetched while the factory
   * is being built.
   */
  private final Provider<ChatActivity> activityProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public GeolocationCustomControl_Factory(Provider<ChatActivity> activityProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<NowChat> nowChatProvider, Provider<ThemingManager> themingManagerProvider) {
    this.activityProvider = activityProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.nowChatProvider = nowChatProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public GeolocationCustomControl get() {
    // Every provider is asked again on each call, so a provider that makes new objects gives each
    // control its own.
    GeolocationCustomControl instance = newInstance(activityProvider.get(), sessionContextDaoProvider.get(), uiInteractionHandlerProvider.get(), nowChatProvider.get(), themingManagerProvider.get());
    return instance;
  }

  /**
   * This only wraps the providers; no provider is called until get().
   */
  public static GeolocationCustomControl_Factory create(Provider<ChatActivity> activityProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<NowChat> nowChatProvider, Provider<ThemingManager> themingManagerProvider) {
    return new GeolocationCustomControl_Factory(activityProvider, sessionContextDaoProvider, uiInteractionHandlerProvider, nowChatProvider, themingManagerProvider);
  }

  /**
   * This skips the providers entirely and passes the given values straight to the constructor.
   */
  public static GeolocationCustomControl newInstance(ChatActivity activity, SessionContextDao sessionContextDao, UIInteractionHandler uiInteractionHandler, NowChat nowChat, ThemingManager themingManager) {
    return new GeolocationCustomControl(activity, sessionContextDao, uiInteractionHandler, nowChat, themingManager);
  }
}
