/*
 * Creates a new ImpersonateViewModel on every get from a UsersRepository and an ImpersonateUtils,
 * both resolved from their providers at that moment. The static newInstance lets code that already
 * holds both objects build the view model without providers.
 */
package impersonate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<ImpersonateViewModel> {
  private final Provider<UsersRepository> usersRepositoryProvider;

  private final Provider<ImpersonateUtils> impersonateUtilsProvider;

  public SessionFactory(Provider<UsersRepository> usersRepositoryProvider,
      Provider<ImpersonateUtils> impersonateUtilsProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.impersonateUtilsProvider = impersonateUtilsProvider;
  }

  public static SessionFactory create(Provider<UsersRepository> usersRepositoryProvider,
      Provider<ImpersonateUtils> impersonateUtilsProvider) {
    return new SessionFactory(usersRepositoryProvider, impersonateUtilsProvider);
  }

  public static ImpersonateViewModel newInstance(UsersRepository usersRepository,
      ImpersonateUtils impersonateUtils) {
    return new ImpersonateViewModel(usersRepository, impersonateUtils);
  }

  @Override
  public ImpersonateViewModel get() {
    // The repository is resolved before the utils, so a throwing repository provider stops the
    // call before impersonateUtilsProvider is touched.
    return newInstance(usersRepositoryProvider.get(), impersonateUtilsProvider.get());
  }
}
