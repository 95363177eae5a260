/*
 * Creates a new ImpersonationViewModel on every get from an ImpersonationManager and an
 * ImpersonateUtils, both resolved at that moment. Unlike RepositoryFactory, which passes an
 * ImpersonationManager provider through unresolved, this factory hands the view model a manager
 * that already exists.
 */
package impersonate;

import app.impersonation.session.ImpersonationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZSessionFactory implements Factory<ImpersonationViewModel> {
  private final Provider<ImpersonationManager> impersonationManagerProvider;

  private final Provider<ImpersonateUtils> impersonateUtilsProvider;

  public ZSessionFactory(Provider<ImpersonationManager> impersonationManagerProvider,
      Provider<ImpersonateUtils> impersonateUtilsProvider) {
    this.impersonationManagerProvider = impersonationManagerProvider;
    this.impersonateUtilsProvider = impersonateUtilsProvider;
  }

  public static ZSessionFactory create(
      Provider<ImpersonationManager> impersonationManagerProvider,
      Provider<ImpersonateUtils> impersonateUtilsProvider) {
    return new ZSessionFactory(impersonationManagerProvider, impersonateUtilsProvider);
  }

  public static ImpersonationViewModel newInstance(
      ImpersonationManager impersonationManager,
      ImpersonateUtils impersonateUtils) {
    return new ImpersonationViewModel(impersonationManager, impersonateUtils);
  }

  @Override
  public ImpersonationViewModel get() {
    // The manager is resolved before the utils; a throw from either provider means no view model
    // is created.
    return newInstance(impersonationManagerProvider.get(), impersonateUtilsProvider.get());
  }
}
