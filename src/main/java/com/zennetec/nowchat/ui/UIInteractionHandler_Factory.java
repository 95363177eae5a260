/*
 * Builds a UIInteractionHandler from ten providers. The constructor and create only store them;
 * each get() asks every provider for one value, in a fixed order, and passes the results to
 * newInstance, which calls the handler's constructor. Two handlers built by separate get() calls
 * share a dependency only if its provider returns the same object each time. newInstance can also
 * be called directly with values already in hand.
 */
package com.zennetec.nowchat.ui;

import androidx.fragment.app.FragmentManager;
import com.squareup.moshi.Moshi;
import com.zennetec.nowchat.helpers.RandomUUIDProvider;
import com.zennetec.nowchat.network.ChatMessagePublisher;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.SystemTopicStarter;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.FileUploadUIActionRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.utilities.MediaUploader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new UIInteractionHandler from what the providers return.
 */
public final class UIInteractionHandler_Factory implements Factory<UIInteractionHandler> {
  /**
   * Each field is read only in get(); the order of the fields matches the constructor arguments of
   * the handler.
   */
  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ChatMessagePublisher> chatMessagePublisherProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<MediaUploader> mediaUploaderProvider;

  private final Provider<SystemTopicStarter> systemTopicStarterProvider;

  /**
   * The provider of a RandomUUIDProvider, named as it stands; its get() returns the object the
   * handler uses.
   */
  private final Provider<RandomUUIDProvider> uuidProviderProvider;

  private final Provider<ChatService> chatServiceProvider;

  /**
   * A FragmentManager is supplied from outside rather than found by the handler, so each handler
   * uses whichever manager this provider returns when get() runs.
   */
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider;

  /**
   * Only stores the providers; no dependency is fetched or built while the factory is created.
   */
  public UIInteractionHandler_Factory(Provider<ChatRepo> chatRepoProvider, Provider<Moshi> moshiProvider, Provider<ChatMessagePublisher> chatMessagePublisherProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<MediaUploader> mediaUploaderProvider, Provider<SystemTopicStarter> systemTopicStarterProvider, Provider<RandomUUIDProvider> uuidProviderProvider, Provider<ChatService> chatServiceProvider, Provider<FragmentManager> fragmentManagerProvider, Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider) {
    this.chatRepoProvider = chatRepoProvider;
    this.moshiProvider = moshiProvider;
    this.chatMessagePublisherProvider = chatMessagePublisherProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.mediaUploaderProvider = mediaUploaderProvider;
    this.systemTopicStarterProvider = systemTopicStarterProvider;
    this.uuidProviderProvider = uuidProviderProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.fileUploadUIActionRepoProvider = fileUploadUIActionRepoProvider;
  }

  @Override
  public UIInteractionHandler get() {
    // The ten values are fetched left to right; if one get() throws, no handler is built and the
    // values fetched before it are dropped.
    UIInteractionHandler instance = newInstance(chatRepoProvider.get(), moshiProvider.get(), chatMessagePublisherProvider.get(), sessionContextDaoProvider.get(), mediaUploaderProvider.get(), systemTopicStarterProvider.get(), uuidProviderProvider.get(), chatServiceProvider.get(), fragmentManagerProvider.get(), fileUploadUIActionRepoProvider.get());
    return instance;
  }

  /**
   * Forwards to the constructor with the same arguments in the same order.
   */
  public static UIInteractionHandler_Factory create(Provider<ChatRepo> chatRepoProvider, Provider<Moshi> moshiProvider, Provider<ChatMessagePublisher> chatMessagePublisherProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<MediaUploader> mediaUploaderProvider, Provider<SystemTopicStarter> systemTopicStarterProvider, Provider<RandomUUIDProvider> uuidProviderProvider, Provider<ChatService> chatServiceProvider, Provider<FragmentManager> fragmentManagerProvider, Provider<FileUploadUIActionRepo> fileUploadUIActionRepoProvider) {
    return new UIInteractionHandler_Factory(chatRepoProvider, moshiProvider, chatMessagePublisherProvider, sessionContextDaoProvider, mediaUploaderProvider, systemTopicStarterProvider, uuidProviderProvider, chatServiceProvider, fragmentManagerProvider, fileUploadUIActionRepoProvider);
  }

  /**
   * Passes the values through unchanged, with no null checks, so a null argument reaches the
   * handler's constructor as is.
   */
  public static UIInteractionHandler newInstance(ChatRepo chatRepo, Moshi moshi, ChatMessagePublisher chatMessagePublisher, SessionContextDao sessionContextDao, MediaUploader mediaUploader, SystemTopicStarter systemTopicStarter, RandomUUIDProvider uuidProvider, ChatService chatService, FragmentManager fragmentManager, FileUploadUIActionRepo fileUploadUIActionRepo) {
    return new UIInteractionHandler(chatRepo, moshi, chatMessagePublisher, sessionContextDao, mediaUploader, systemTopicStarter, uuidProvider, chatService, fragmentManager, fileUploadUIActionRepo);
  }
}
