/*
 * Fills the five injected fields of a ContactSupportDialogFragment. The providers are stored when
 * the injector is built, through the constructor or create, and nothing else is kept, so one
 * injector can serve many fragments. injectMembers asks each provider for a value at call time and
 * hands it to the matching static method, which assigns one field. The static methods can also be
 * called on their own to set a single field, for example with a test value.
 */
package com.zennetec.nowchat.ui.views;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of ContactSupportDialogFragment. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class ContactSupportDialogFragment_MembersInjector implements MembersInjector<ContactSupportDialogFragment> {
  /**
   * Providers are not asked when stored; each injectMembers call asks every one of them again, so
   * whether two fragments share a value depends on the provider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FragmentActivity> fragmentActivityProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<ContactSupportManager> contactSupportManagerProvider;

  public ContactSupportDialogFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<FragmentActivity> fragmentActivityProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ThemingManager> themingManagerProvider, Provider<ContactSupportManager> contactSupportManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.fragmentActivityProvider = fragmentActivityProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.contactSupportManagerProvider = contactSupportManagerProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface for callers that only need
   * that.
   */
  public static MembersInjector<ContactSupportDialogFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<FragmentActivity> fragmentActivityProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ThemingManager> themingManagerProvider, Provider<ContactSupportManager> contactSupportManagerProvider) {
    return new ContactSupportDialogFragment_MembersInjector(viewModelFactoryProvider, fragmentActivityProvider, uiInteractionHandlerProvider, themingManagerProvider, contactSupportManagerProvider);
  }

  @Override
  public void injectMembers(ContactSupportDialogFragment instance) {
    // Fields are set in this order; if a get() throws, the fields before it stay set and the ones
    // after it stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFragmentActivity(instance, fragmentActivityProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectContactSupportManager(instance, contactSupportManagerProvider.get());
  }

  /**
   * Plain assignment with no null check: a null is stored as is, and an earlier value is
   * overwritten.
   */
  public static void injectViewModelFactory(ContactSupportDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFragmentActivity(ContactSupportDialogFragment instance, FragmentActivity fragmentActivity) {
    instance.fragmentActivity = fragmentActivity;
  }

  public static void injectUiInteractionHandler(ContactSupportDialogFragment instance, UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  public static void injectThemingManager(ContactSupportDialogFragment instance, ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectContactSupportManager(ContactSupportDialogFragment instance, ContactSupportManager contactSupportManager) {
    instance.contactSupportManager = contactSupportManager;
  }
}
