package app.environments;

import com.zennetec.mobilesky.ui.environments.SSOReturnActivity;

import app.account.AuthResultHandler;

import dagger.MembersInjector;

public final class SsoReturnActivityInjector implements MembersInjector<SSOReturnActivity> {

  /**
   * SSOReturnActivity is in another package, so ssoReturnHandler must be public for this
   * assignment to compile.
   */
  public static void injectHelper( SSOReturnActivity instance,  AuthResultHandler ssoReturnHandler) {
    instance.ssoReturnHandler = ssoReturnHandler;
  }
}
