/*
 * Dagger members injector for SignatureFragment: it holds one Provider per injected field and, in
 * injectMembers, takes one value from each and assigns it straight into the fragment's
 * package-private fields. The four static inject methods do the single assignments, so each field
 * can also be set on its own. Injection has to happen before onCreateView, which reads the view
 * model factories, the FileStore and the theme presenter; DaggerFragment performs it when the
 * fragment is attached.
 */
package com.zennetec.mobilesky.ui.params.input.image;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.storage.FileStore;
import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory;

public final class SignatureFragmentMembersInjector implements MembersInjector<SignatureFragment> {
  private final Provider<FileStore> fileVaultProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ThemeColors2> presenterProvider;

  private final Provider<ViewModelFactory> activityViewModelFactoryProvider;

  public SignatureFragmentMembersInjector(Provider<FileStore> fileVaultProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
        Provider<ThemeColors2> presenterProvider,
        Provider<ViewModelFactory> activityViewModelFactoryProvider) {
    this.fileVaultProvider = fileVaultProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.presenterProvider = presenterProvider;
    this.activityViewModelFactoryProvider = activityViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SignatureFragment instance) {
    // Each call takes a fresh value from every provider; whether it is a new instance depends on
    // the provider's scope. The fields don't depend on each other, so assignment order does not
    // matter.
    injectFileVault(instance, fileVaultProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectActivityViewModelFactory(instance, activityViewModelFactoryProvider.get());
  }

  public static void injectFileVault(SignatureFragment instance, FileStore fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectViewModelFactory(SignatureFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPresenter(SignatureFragment instance, ThemeColors2 presenter) {
    instance.presenter = presenter;
  }

  public static void injectActivityViewModelFactory(SignatureFragment instance, ViewModelFactory activityViewModelFactory) {
    instance.activityViewModelFactory = activityViewModelFactory;
  }
}
