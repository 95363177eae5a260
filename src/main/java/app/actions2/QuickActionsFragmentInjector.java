package app.actions2;

import app.theme.ThemeColors2;

/** Injector for {@link QuickActionsDialogFragment}. */
public final class QuickActionsFragmentInjector
    implements kn.b<QuickActionsDialogFragment> {
  public static void injectDispatcher(
      QuickActionsDialogFragment instance,
      ThemeColors2 dispatcher) {
    // Sets the ThemeColors2 that createAdapter passes to QuickActionsAdapter.
    instance.dispatcher = dispatcher;
  }
}
