package app.destination;

import dagger.internal.Factory;

import javax.inject.Provider;

import snackbar.SnackbarPresenter;

/**
 * Every get() builds a new SnackbarActionObserver around the SnackbarPresenter supplied at call
 * time.
 */
public final class AppScopedProvider4 implements Factory<SnackbarActionObserver> {
  private final Provider<SnackbarPresenter> presenterProvider;

  public AppScopedProvider4(Provider<SnackbarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static AppScopedProvider4 create(Provider<SnackbarPresenter> presenterProvider) {
    return new AppScopedProvider4(presenterProvider);
  }

  /**
   * Direct path for callers that already hold a presenter.
   */
  public static SnackbarActionObserver newInstance(SnackbarPresenter presenter) {
    return new SnackbarActionObserver(presenter);
  }

  @Override
  public SnackbarActionObserver get() {
    return newInstance(presenterProvider.get());
  }
}
