/*
 * Builds FileTypeSelectionViewModel from one FileUploadControl provider: get() resolves the
 * provider and passes the result to newInstance, which calls the constructor.
 */
package com.zennetec.nowchat.viewmodel;

import com.zennetec.nowchat.ui.controls.inline.FileUploadControl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new FileTypeSelectionViewModel from what the providers return.
 */
public final class FileTypeSelectionViewModel_Factory implements Factory<FileTypeSelectionViewModel> {
  private final Provider<FileUploadControl> fileUploadControlProvider;

  public FileTypeSelectionViewModel_Factory(Provider<FileUploadControl> fileUploadControlProvider) {
    this.fileUploadControlProvider = fileUploadControlProvider;
  }

  @Override
  public FileTypeSelectionViewModel get() {
    // The provider is asked again on each call, so whether two view models share one
    // FileUploadControl depends on how that provider is bound.
    FileTypeSelectionViewModel instance = newInstance(fileUploadControlProvider.get());
    return instance;
  }

  public static FileTypeSelectionViewModel_Factory create(Provider<FileUploadControl> fileUploadControlProvider) {
    return new FileTypeSelectionViewModel_Factory(fileUploadControlProvider);
  }

  public static FileTypeSelectionViewModel newInstance(FileUploadControl fileUploadControl) {
    return new FileTypeSelectionViewModel(fileUploadControl);
  }
}
