/*
 * Dagger member injector that fills the plain topic picker fragment's interaction handler, theming
 * manager and topic list adapter. It keeps one provider per field. injectMembers resolves them in
 * that order and writes each value through a public static setter that assigns the fragment's
 * field directly, so those fields cannot be private. A single setter can be called alone to fill
 * one field.
 */
package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of TopicPickerDialogFragment. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class TopicPickerDialogFragment_MembersInjector implements MembersInjector<TopicPickerDialogFragment> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<TopicPickerListAdapter> topicListAdapterProvider;

  public TopicPickerDialogFragment_MembersInjector(Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ThemingManager> themingManagerProvider, Provider<TopicPickerListAdapter> topicListAdapterProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.topicListAdapterProvider = topicListAdapterProvider;
  }

  public static MembersInjector<TopicPickerDialogFragment> create(Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ThemingManager> themingManagerProvider, Provider<TopicPickerListAdapter> topicListAdapterProvider) {
    return new TopicPickerDialogFragment_MembersInjector(uiInteractionHandlerProvider, themingManagerProvider, topicListAdapterProvider);
  }

  @Override
  public void injectMembers(TopicPickerDialogFragment instance) {
    // Each get() runs at injection time, not at construction, so values are resolved once per
    // injected fragment. An exception here leaves the later fields unset.
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectTopicListAdapter(instance, topicListAdapterProvider.get());
  }

  public static void injectUiInteractionHandler(TopicPickerDialogFragment instance, UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  public static void injectThemingManager(TopicPickerDialogFragment instance, ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectTopicListAdapter(TopicPickerDialogFragment instance, TopicPickerListAdapter topicListAdapter) {
    instance.topicListAdapter = topicListAdapter;
  }
}
