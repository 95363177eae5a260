/*
 * Sets the one injected field of QuickActionsDialogFragment, its ThemeColors2, resolving the
 * provider on every injectMembers call.
 */
package app.actions2;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

import javax.inject.Provider;

/** Injector for {@link QuickActionsDialogFragment}. */
public final class QuickActionsFragmentInjector
    implements MembersInjector<QuickActionsDialogFragment> {
  private final Provider<ThemeColors2> dispatcherProvider;

  public QuickActionsFragmentInjector(Provider<ThemeColors2> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(QuickActionsDialogFragment instance) {
    injectDispatcher(instance, dispatcherProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance.
   */
  public static void injectDispatcher(
      QuickActionsDialogFragment instance,
      ThemeColors2 dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
