/*
 * Dagger member injector that sets three fields of the category topic picker fragment: its list
 * adapter, theming manager and interaction handler. The constructor, or create, which does the
 * same, stores one provider per field. injectMembers then calls get() on each provider in a fixed
 * order and hands the value to a static setter. Each setter writes the fragment's field directly,
 * so those fields must be visible from this package rather than private. A setter can also be
 * called alone to set just one field.
 */
package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of CategoryTopicPickerDialogFragment. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class CategoryTopicPickerDialogFragment_MembersInjector implements MembersInjector<CategoryTopicPickerDialogFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again; whether that
   * gives a new object depends on the binding.
   */
  private final Provider<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public CategoryTopicPickerDialogFragment_MembersInjector(Provider<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider, Provider<ThemingManager> themingManagerProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.topicPickerListAdapterProvider = topicPickerListAdapterProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  public static MembersInjector<CategoryTopicPickerDialogFragment> create(Provider<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider, Provider<ThemingManager> themingManagerProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new CategoryTopicPickerDialogFragment_MembersInjector(topicPickerListAdapterProvider, themingManagerProvider, uiInteractionHandlerProvider);
  }

  @Override
  public void injectMembers(CategoryTopicPickerDialogFragment instance) {
    // If a provider throws, the fields set by the calls above stay set and the later ones stay
    // unset.
    injectTopicPickerListAdapter(instance, topicPickerListAdapterProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
  }

  public static void injectTopicPickerListAdapter(CategoryTopicPickerDialogFragment instance, CategoryTopicPickerListAdapter topicPickerListAdapter) {
    instance.topicPickerListAdapter = topicPickerListAdapter;
  }

  public static void injectThemingManager(CategoryTopicPickerDialogFragment instance, ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectUiInteractionHandler(CategoryTopicPickerDialogFragment instance, UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }
}
