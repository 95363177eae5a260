/*
 * Sets the one injected field of a FileTypeSelectionDialogFragment, its view model factory. The
 * factory provider is asked afresh on each injectMembers call, and the static method can set the
 * field directly.
 */
package com.zennetec.nowchat.ui.views;

import androidx.lifecycle.ViewModelProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of FileTypeSelectionDialogFragment. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class FileTypeSelectionDialogFragment_MembersInjector implements MembersInjector<FileTypeSelectionDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FileTypeSelectionDialogFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FileTypeSelectionDialogFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FileTypeSelectionDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FileTypeSelectionDialogFragment instance) {
    // If get() throws, the field stays as it was and the exception reaches the caller.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FileTypeSelectionDialogFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // No null check; a null factory is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }
}
