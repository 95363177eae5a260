package app.actions2;

import app.theme.ThemeColors2;
import dagger.MembersInjector;

/** Injector for {@link QuickActionsDialogFragment}. */
public final class QuickActionsFragmentInjector
    implements MembersInjector<QuickActionsDialogFragment> {
  public static void injectDispatcher(
      QuickActionsDialogFragment instance,
      ThemeColors2 dispatcher) {
    // Sets the ThemeColors2 that createAdapter passes to QuickActionsAdapter.
    instance.dispatcher = dispatcher;
  }
}
