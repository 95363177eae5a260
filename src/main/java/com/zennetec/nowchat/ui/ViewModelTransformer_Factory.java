/*
 * Builds a ViewModelTransformer from six providers. create and the constructor only store the
 * providers; each get() fetches one value from each in a fixed order and hands them to
 * newInstance, which calls the transformer's constructor. The transformer receives a map of item
 * transformers keyed by MessageType along with the daos, resources, unread message helper and
 * action message handler. newInstance lets callers that already hold these values build a
 * transformer without providers.
 */
package com.zennetec.nowchat.ui;

import android.content.res.Resources;
import com.zennetec.nowchat.helpers.UnreadMessageHelper;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.ui.viewmodeltransformers.ItemTransformer;
import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

/**
 * Each get() builds a new ViewModelTransformer from what the providers return.
 */
public final class ViewModelTransformer_Factory implements Factory<ViewModelTransformer> {
  /**
   * Each field here feeds one constructor argument, in the order the fields are declared.
   */
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * The map is fetched as a whole on each get(), so its contents are whatever the provider returns
   * at that moment.
   */
  private final Provider<Map<MessageType, ItemTransformer>> transformersProvider;

  private final Provider<UnreadMessageHelper> unreadMessageHelperProvider;

  private final Provider<ActionMessageHandler> actionMessageHandlerProvider;

  /**
   * Only stores the six providers; no value is fetched here.
   */
  public ViewModelTransformer_Factory(Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<Resources> resourcesProvider, Provider<Map<MessageType, ItemTransformer>> transformersProvider, Provider<UnreadMessageHelper> unreadMessageHelperProvider, Provider<ActionMessageHandler> actionMessageHandlerProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.resourcesProvider = resourcesProvider;
    this.transformersProvider = transformersProvider;
    this.unreadMessageHelperProvider = unreadMessageHelperProvider;
    this.actionMessageHandlerProvider = actionMessageHandlerProvider;
  }

  @Override
  public ViewModelTransformer get() {
    // The six values are fetched left to right; if one get() throws, no transformer is built.
    ViewModelTransformer instance = newInstance(sessionInformationDaoProvider.get(), sessionContextDaoProvider.get(), resourcesProvider.get(), transformersProvider.get(), unreadMessageHelperProvider.get(), actionMessageHandlerProvider.get());
    return instance;
  }

  /**
   * Forwards to the constructor with the same arguments in the same order.
   */
  public static ViewModelTransformer_Factory create(Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<Resources> resourcesProvider, Provider<Map<MessageType, ItemTransformer>> transformersProvider, Provider<UnreadMessageHelper> unreadMessageHelperProvider, Provider<ActionMessageHandler> actionMessageHandlerProvider) {
    return new ViewModelTransformer_Factory(sessionInformationDaoProvider, sessionContextDaoProvider, resourcesProvider, transformersProvider, unreadMessageHelperProvider, actionMessageHandlerProvider);
  }

  /**
   * Passes the values through unchanged, with no null checks, to the transformer's constructor.
   */
  public static ViewModelTransformer newInstance(SessionInformationDao sessionInformationDao, SessionContextDao sessionContextDao, Resources resources, Map<MessageType, ItemTransformer> transformers, UnreadMessageHelper unreadMessageHelper, ActionMessageHandler actionMessageHandler) {
    return new ViewModelTransformer(sessionInformationDao, sessionContextDao, resources, transformers, unreadMessageHelper, actionMessageHandler);
  }
}
