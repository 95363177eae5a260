/*
 * Dagger factory building SnackbarActionObserver around a SnackbarPresenter. create wraps the
 * presenter provider, and every get() fetches a presenter and constructs a new observer via
 * newInstance; whether observers share one presenter depends on how that provider is scoped.
 */
package app.destination;

import dagger.internal.Factory;

import javax.inject.Provider;

import snackbar.SnackbarPresenter;

public final class SnackbarActionObserver_Factory implements Factory<SnackbarActionObserver> {
  private final Provider<SnackbarPresenter> presenterProvider;

  public SnackbarActionObserver_Factory(Provider<SnackbarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static SnackbarActionObserver_Factory create(Provider<SnackbarPresenter> presenterProvider) {
    return new SnackbarActionObserver_Factory(presenterProvider);
  }

  public static SnackbarActionObserver newInstance(SnackbarPresenter presenter) {
    return new SnackbarActionObserver(presenter);
  }

  @Override
  public SnackbarActionObserver get() {
    return newInstance(presenterProvider.get());
  }
}
