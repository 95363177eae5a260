/*
 * Builds a new ImpersonateUtils on every get from a mix of values and providers. The
 * Single<String> is resolved at get time, while the PushRegistrationManager and
 * ImpersonationManager providers are handed over unresolved, so ImpersonateUtils decides when to
 * obtain those objects. The static newInstance takes the same mix for callers building one
 * directly.
 */
package impersonate;

import app.impersonation.session.ImpersonationManager;

import app.notification2.PushRegistrationManager;

import dagger.internal.Factory;

import io.reactivex.Single;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ImpersonateUtils> {
  private final Provider<PushRegistrationManager> pushRegistrationManagerProvider;

  private final Provider<Single<String>> singleProvider;

  private final Provider<ImpersonationManager> impersonationManagerProvider;

  public RepositoryFactory(Provider<PushRegistrationManager> pushRegistrationManagerProvider,
      Provider<Single<String>> singleProvider,
      Provider<ImpersonationManager> impersonationManagerProvider) {
    this.pushRegistrationManagerProvider = pushRegistrationManagerProvider;
    this.singleProvider = singleProvider;
    this.impersonationManagerProvider = impersonationManagerProvider;
  }

  public static RepositoryFactory create(
      Provider<PushRegistrationManager> pushRegistrationManagerProvider,
      Provider<Single<String>> singleProvider,
      Provider<ImpersonationManager> impersonationManagerProvider) {
    return new RepositoryFactory(pushRegistrationManagerProvider, singleProvider, impersonationManagerProvider);
  }

  public static ImpersonateUtils newInstance(
      Provider<PushRegistrationManager> pushRegistrationManagerProvider, Single<String> single,
      Provider<ImpersonationManager> impersonationManagerProvider) {
    return new ImpersonateUtils(pushRegistrationManagerProvider, single, impersonationManagerProvider);
  }

  @Override
  public ImpersonateUtils get() {
    // Only singleProvider.get() runs during this call; a failure in building either manager shows
    // up later, inside ImpersonateUtils, not here.
    return newInstance(pushRegistrationManagerProvider, singleProvider.get(), impersonationManagerProvider);
  }
}
