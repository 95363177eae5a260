/*
 * Hands out the FileUploadActionRepo returned by ApplicationModule.providesFileUploadRepo, which
 * needs no inputs, so the factory has no fields and create() takes no arguments.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.FileUploadActionRepo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FileUploadActionRepo through ApplicationModule.providesFileUploadRepo.
 */
public final class ApplicationModule_ProvidesFileUploadRepoFactory implements Factory<FileUploadActionRepo> {

  public ApplicationModule_ProvidesFileUploadRepoFactory() {
  }

  @Override
  public FileUploadActionRepo get() {
    return providesFileUploadRepo();
  }

  public static ApplicationModule_ProvidesFileUploadRepoFactory create() {
    return new ApplicationModule_ProvidesFileUploadRepoFactory();
  }

  /**
   * A null repo from the module is turned into a NullPointerException here instead of being
   * injected.
   */
  public static FileUploadActionRepo providesFileUploadRepo() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.providesFileUploadRepo());
  }
}
