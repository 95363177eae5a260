package com.zennetec.mobilesky.ui.params.input.image;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import app.storage.FileStore;
import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory2;

/**
 * Assigns the fragment's injected fields directly, so those fields must stay non-private and in
 * this package.
 */
public final class SignatureFragmentMembersInjector implements MembersInjector<SignatureFragment> {

  public static void injectFileVault(SignatureFragment instance, FileStore fileVault) {
    instance.fileVault = fileVault;
  }

  public static void injectViewModelFactory(SignatureFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPresenter(SignatureFragment instance, ThemeColors2 presenter) {
    instance.presenter = presenter;
  }

  public static void injectActivityViewModelFactory(SignatureFragment instance, ViewModelFactory2 activityViewModelFactory) {
    instance.activityViewModelFactory = activityViewModelFactory;
  }
}
