/*
 * Lets Dagger build ChatAndroidViewModel: the factory keeps one javax.inject Provider for each of
 * the twenty constructor dependencies, and get() turns them into objects and hands them to
 * newInstance, which calls the constructor. create() and the constructor only store providers, so
 * no dependency is built until get() runs. On each get() nineteen providers are resolved, while
 * the speech-recognizer provider reaches the view model unresolved. newInstance can also be called
 * directly by code that already holds the objects.
 */
package com.zennetec.nowchat.viewmodel;

import android.speech.SpeechRecognizer;
import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.helpers.NetworkChangeHandler;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ConversationHistory;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.FileOperationRepo;
import com.zennetec.nowchat.repo.FileUploadActionRepo;
import com.zennetec.nowchat.repo.FileUploadUIActionRepo;
import com.zennetec.nowchat.repo.NowChatOperationRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.repo.TopicRepo;
import com.zennetec.nowchat.ui.SessionStateUIHandler;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.ui.ViewModelDelayQueue;
import com.zennetec.nowchat.ui.ViewModelTransformer;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ChatAndroidViewModel from what the providers return.
 */
public final class ChatAndroidViewModel_Factory implements Factory<ChatAndroidViewModel> {
  /**
   * Each provider field is final and set once by the constructor, and the factory asks it for an
   * object on every get(), so whether two view models share an instance depends on how that
   * provider is bound, not on this class.
   */
  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<TopicRepo> topicRepoProvider;

  private final Provider<ViewModelTransformer> chatTransformerProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<ConversationHistory> conversationHistoryProvider;

  private final Provider<ViewModelDelayQueue> viewModelDelayQueueProvider;

  /**
   * This is the only provider field that get() never calls: its type matches newInstance's
   * Provider<SpeechRecognizer> parameter, so the view model receives it whole and the factory
   * itself obtains no SpeechRecognizer.
   */
  private final Provider<SpeechRecognizer> speechRecognizerProviderProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ContactSupportManager> contactSupportManagerProvider;

  private final Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider;

  private final Provider<ActionMessageHandler> actionMessageHandlerProvider;

  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<NetworkChangeHandler> networkChangeHandlerProvider;

  private final Provider<SessionStateUIHandler> sessionStateUIHandlerProvider;

  private final Provider<FileUploadActionRepo> fileUploadActionRepoProvider;

  private final Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider;

  private final Provider<FileOperationRepo> fileRepoProvider;

  private final Provider<NowChatOperationRepo> nowChatOperationRepoProvider;

  /**
   * Stores the twenty providers without calling or checking any of them; a null provider is kept
   * and only throws NullPointerException when get() calls it, except the speech-recognizer one,
   * which get() passes on without calling.
   */
  public ChatAndroidViewModel_Factory(Provider<ChatRepo> chatRepoProvider, Provider<TopicRepo> topicRepoProvider, Provider<ViewModelTransformer> chatTransformerProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<NowChat> nowChatProvider, Provider<ConversationHistory> conversationHistoryProvider, Provider<ViewModelDelayQueue> viewModelDelayQueueProvider, Provider<SpeechRecognizer> speechRecognizerProviderProvider, Provider<ChatService> chatServiceProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ContactSupportManager> contactSupportManagerProvider, Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider, Provider<ActionMessageHandler> actionMessageHandlerProvider, Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<NetworkChangeHandler> networkChangeHandlerProvider, Provider<SessionStateUIHandler> sessionStateUIHandlerProvider, Provider<FileUploadActionRepo> fileUploadActionRepoProvider, Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider, Provider<FileOperationRepo> fileRepoProvider, Provider<NowChatOperationRepo> nowChatOperationRepoProvider) {
    this.chatRepoProvider = chatRepoProvider;
    this.topicRepoProvider = topicRepoProvider;
    this.chatTransformerProvider = chatTransformerProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.nowChatProvider = nowChatProvider;
    this.conversationHistoryProvider = conversationHistoryProvider;
    this.viewModelDelayQueueProvider = viewModelDelayQueueProvider;
    this.speechRecognizerProviderProvider = speechRecognizerProviderProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.contactSupportManagerProvider = contactSupportManagerProvider;
    this.chatAgentStateRepositoryProvider = chatAgentStateRepositoryProvider;
    this.actionMessageHandlerProvider = actionMessageHandlerProvider;
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.networkChangeHandlerProvider = networkChangeHandlerProvider;
    this.sessionStateUIHandlerProvider = sessionStateUIHandlerProvider;
    this.fileUploadActionRepoProvider = fileUploadActionRepoProvider;
    this.fileUploadUIActionRepoProvider = fileUploadUIActionRepoProvider;
    this.fileRepoProvider = fileRepoProvider;
    this.nowChatOperationRepoProvider = nowChatOperationRepoProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are resolved in parameter order, from
   * chatRepoProvider to nowChatOperationRepoProvider; if one throws, the later ones are never
   * asked and no view model is created.
   */
  @Override
  public ChatAndroidViewModel get() {
    ChatAndroidViewModel instance = newInstance(chatRepoProvider.get(), topicRepoProvider.get(), chatTransformerProvider.get(), sessionContextDaoProvider.get(), nowChatProvider.get(), conversationHistoryProvider.get(), viewModelDelayQueueProvider.get(), speechRecognizerProviderProvider, chatServiceProvider.get(), uiInteractionHandlerProvider.get(), contactSupportManagerProvider.get(), chatAgentStateRepositoryProvider.get(), actionMessageHandlerProvider.get(), sessionInformationDaoProvider.get(), networkChangeHandlerProvider.get(), sessionStateUIHandlerProvider.get(), fileUploadActionRepoProvider.get(), fileUploadUIActionRepoProvider.get(), fileRepoProvider.get(), nowChatOperationRepoProvider.get());
    return instance;
  }

  /**
   * Forwards each provider by position to the constructor; a new dependency has to be added to the
   * fields, the constructor, create(), get() and newInstance together, as well as to the
   * ChatAndroidViewModel constructor, since newInstance passes its arguments on in that order.
   */
  public static ChatAndroidViewModel_Factory create(Provider<ChatRepo> chatRepoProvider, Provider<TopicRepo> topicRepoProvider, Provider<ViewModelTransformer> chatTransformerProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<NowChat> nowChatProvider, Provider<ConversationHistory> conversationHistoryProvider, Provider<ViewModelDelayQueue> viewModelDelayQueueProvider, Provider<SpeechRecognizer> speechRecognizerProviderProvider, Provider<ChatService> chatServiceProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ContactSupportManager> contactSupportManagerProvider, Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider, Provider<ActionMessageHandler> actionMessageHandlerProvider, Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<NetworkChangeHandler> networkChangeHandlerProvider, Provider<SessionStateUIHandler> sessionStateUIHandlerProvider, Provider<FileUploadActionRepo> fileUploadActionRepoProvider, Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider, Provider<FileOperationRepo> fileRepoProvider, Provider<NowChatOperationRepo> nowChatOperationRepoProvider) {
    return new ChatAndroidViewModel_Factory(chatRepoProvider, topicRepoProvider, chatTransformerProvider, sessionContextDaoProvider, nowChatProvider, conversationHistoryProvider, viewModelDelayQueueProvider, speechRecognizerProviderProvider, chatServiceProvider, uiInteractionHandlerProvider, contactSupportManagerProvider, chatAgentStateRepositoryProvider, actionMessageHandlerProvider, sessionInformationDaoProvider, networkChangeHandlerProvider, sessionStateUIHandlerProvider, fileUploadActionRepoProvider, fileUploadUIActionRepoProvider, fileRepoProvider, nowChatOperationRepoProvider);
  }

  /**
   * Calls the ChatAndroidViewModel constructor with its arguments unchanged; unlike get(), it
   * takes resolved objects for every dependency except the speech recognizer, which it still
   * expects as a Provider.
   */
  public static ChatAndroidViewModel newInstance(ChatRepo chatRepo, TopicRepo topicRepo, ViewModelTransformer chatTransformer, SessionContextDao sessionContextDao, NowChat nowChat, ConversationHistory conversationHistory, ViewModelDelayQueue viewModelDelayQueue, Provider<SpeechRecognizer> speechRecognizerProvider, ChatService chatService, UIInteractionHandler uiInteractionHandler, ContactSupportManager contactSupportManager, ChatAgentStateRepository chatAgentStateRepository, ActionMessageHandler actionMessageHandler, SessionInformationDao sessionInformationDao, NetworkChangeHandler networkChangeHandler, SessionStateUIHandler sessionStateUIHandler, FileUploadActionRepo fileUploadActionRepo, FileUploadUIActionRepo fileUploadUIActionRepo, FileOperationRepo fileRepo, NowChatOperationRepo nowChatOperationRepo) {
    return new ChatAndroidViewModel(chatRepo, topicRepo, chatTransformer, sessionContextDao, nowChat, conversationHistory, viewModelDelayQueue, speechRecognizerProvider, chatService, uiInteractionHandler, contactSupportManager, chatAgentStateRepository, actionMessageHandler, sessionInformationDao, networkChangeHandler, sessionStateUIHandler, fileUploadActionRepo, fileUploadUIActionRepo, fileRepo, nowChatOperationRepo);
  }
}
