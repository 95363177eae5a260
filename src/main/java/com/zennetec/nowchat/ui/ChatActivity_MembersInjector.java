package com.zennetec.nowchat.ui;

import androidx.lifecycle.ViewModelProvider;
import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.ImageLoader;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of ChatActivity. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ContactSupportManager> contactSupportManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public ChatActivity_MembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ContactSupportManager> contactSupportManagerProvider, Provider<NowChat> nowChatProvider, Provider<ThemingManager> themingManagerProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.contactSupportManagerProvider = contactSupportManagerProvider;
    this.nowChatProvider = nowChatProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  public static MembersInjector<ChatActivity> create(Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ContactSupportManager> contactSupportManagerProvider, Provider<NowChat> nowChatProvider, Provider<ThemingManager> themingManagerProvider) {
    return new ChatActivity_MembersInjector(dispatchingAndroidInjectorProvider, viewModelFactoryProvider, uiInteractionHandlerProvider, imageLoaderProvider, contactSupportManagerProvider, nowChatProvider, themingManagerProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectContactSupportManager(instance, contactSupportManagerProvider.get());
    injectNowChat(instance, nowChatProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
  }

  public static void injectDispatchingAndroidInjector(ChatActivity instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectViewModelFactory(ChatActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUiInteractionHandler(ChatActivity instance, UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  public static void injectImageLoader(ChatActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectContactSupportManager(ChatActivity instance, ContactSupportManager contactSupportManager) {
    instance.contactSupportManager = contactSupportManager;
  }

  public static void injectNowChat(ChatActivity instance, NowChat nowChat) {
    instance.nowChat = nowChat;
  }

  public static void injectThemingManager(ChatActivity instance, ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }
}
