/*
 * Dagger members injector that sets the ssoReturnHandler field of SSOReturnActivity from an
 * AuthResultHandler provider, taking one value from the provider on each injectMembers call.
 */
package app.environments;

import com.zennetec.mobilesky.ui.environments.SSOReturnActivity;

import app.account.AuthResultHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SsoReturnActivityInjector implements MembersInjector<SSOReturnActivity> {
  private final Provider<AuthResultHandler> ssoReturnHandlerProvider;

  public SsoReturnActivityInjector(Provider<AuthResultHandler> ssoReturnHandlerProvider) {
    this.ssoReturnHandlerProvider = ssoReturnHandlerProvider;
  }

  @Override
  public void injectMembers(SSOReturnActivity instance) {
    injectHelper(instance, ssoReturnHandlerProvider.get());
  }

  public static void injectHelper( SSOReturnActivity instance,  AuthResultHandler ssoReturnHandler) {
    instance.ssoReturnHandler = ssoReturnHandler;
  }
}
