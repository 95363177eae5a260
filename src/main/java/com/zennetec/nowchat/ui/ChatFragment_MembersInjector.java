/*
 * Fills ten dependency fields of a ChatFragment from the providers given at construction. The
 * constructor and create only store the providers, so nothing is fetched until injectMembers runs.
 * That method asks each provider for one value per call and passes it to the matching static
 * inject method, which writes it straight into the fragment's field. The static methods can also
 * be called on their own to set one field without the others.
 */
package com.zennetec.nowchat.ui;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.controls.AnchoredButtonControl;
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl;
import com.zennetec.nowchat.utilities.ImageLoader;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of ChatFragment. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call fetches fresh results and
   * whether two fragments share an object is up to each provider.
   */
  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ConversationAdapter> adapterProvider;

  private final Provider<InlineTopicPickerListAdapter> suggestionsAdapterProvider;

  private final Provider<AnchoredTextInputControl> textInputControlProvider;

  private final Provider<AnchoredButtonControl> anchoredButtonControlProvider;

  private final Provider<NewMessagesViewController> newMessagesViewControllerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<FragmentActivity> fragmentActivityProvider;

  /**
   * Only stores the ten providers; no get() is called here, so building the injector has no side
   * effects on the dependencies.
   */
  public ChatFragment_MembersInjector(Provider<ThemingManager> themingManagerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ConversationAdapter> adapterProvider, Provider<InlineTopicPickerListAdapter> suggestionsAdapterProvider, Provider<AnchoredTextInputControl> textInputControlProvider, Provider<AnchoredButtonControl> anchoredButtonControlProvider, Provider<NewMessagesViewController> newMessagesViewControllerProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ChatService> chatServiceProvider, Provider<FragmentActivity> fragmentActivityProvider) {
    this.themingManagerProvider = themingManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
    this.suggestionsAdapterProvider = suggestionsAdapterProvider;
    this.textInputControlProvider = textInputControlProvider;
    this.anchoredButtonControlProvider = anchoredButtonControlProvider;
    this.newMessagesViewControllerProvider = newMessagesViewControllerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.fragmentActivityProvider = fragmentActivityProvider;
  }

  /**
   * Forwards to the constructor with the arguments in the same order, giving callers a static way
   * to build the injector.
   */
  public static MembersInjector<ChatFragment> create(Provider<ThemingManager> themingManagerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<ConversationAdapter> adapterProvider, Provider<InlineTopicPickerListAdapter> suggestionsAdapterProvider, Provider<AnchoredTextInputControl> textInputControlProvider, Provider<AnchoredButtonControl> anchoredButtonControlProvider, Provider<NewMessagesViewController> newMessagesViewControllerProvider, Provider<ImageLoader> imageLoaderProvider, Provider<ChatService> chatServiceProvider, Provider<FragmentActivity> fragmentActivityProvider) {
    return new ChatFragment_MembersInjector(themingManagerProvider, viewModelFactoryProvider, adapterProvider, suggestionsAdapterProvider, textInputControlProvider, anchoredButtonControlProvider, newMessagesViewControllerProvider, imageLoaderProvider, chatServiceProvider, fragmentActivityProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Values are fetched and written one at a time in this order; if a provider's get() throws,
    // the fields above it stay set and those below stay as they were.
    injectThemingManager(instance, themingManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectSuggestionsAdapter(instance, suggestionsAdapterProvider.get());
    injectTextInputControl(instance, textInputControlProvider.get());
    injectAnchoredButtonControl(instance, anchoredButtonControlProvider.get());
    injectNewMessagesViewController(instance, newMessagesViewControllerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectChatService(instance, chatServiceProvider.get());
    injectFragmentActivity(instance, fragmentActivityProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null value is stored as is; the field must
   * not be private to ChatFragment for this to compile.
   */
  public static void injectThemingManager(ChatFragment instance, ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectViewModelFactory(ChatFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapter(ChatFragment instance, ConversationAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectSuggestionsAdapter(ChatFragment instance, InlineTopicPickerListAdapter suggestionsAdapter) {
    instance.suggestionsAdapter = suggestionsAdapter;
  }

  public static void injectTextInputControl(ChatFragment instance, AnchoredTextInputControl textInputControl) {
    instance.textInputControl = textInputControl;
  }

  public static void injectAnchoredButtonControl(ChatFragment instance, AnchoredButtonControl anchoredButtonControl) {
    instance.anchoredButtonControl = anchoredButtonControl;
  }

  public static void injectNewMessagesViewController(ChatFragment instance, NewMessagesViewController newMessagesViewController) {
    instance.newMessagesViewController = newMessagesViewController;
  }

  public static void injectImageLoader(ChatFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectChatService(ChatFragment instance, ChatService chatService) {
    instance.chatService = chatService;
  }

  /**
   * Like the other inject methods, this can be called alone, for example to replace only the
   * activity on an already injected fragment.
   */
  public static void injectFragmentActivity(ChatFragment instance, FragmentActivity fragmentActivity) {
    instance.fragmentActivity = fragmentActivity;
  }
}
