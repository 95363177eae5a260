package com.zennetec.nowchat.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new FileUploadUIActionRepoImpl from what the providers return.
 */
public final class FileUploadUIActionRepoImpl_Factory implements Factory<FileUploadUIActionRepoImpl> {

  public FileUploadUIActionRepoImpl_Factory() {
  }

  @Override
  public FileUploadUIActionRepoImpl get() {
    FileUploadUIActionRepoImpl instance = newInstance();
    return instance;
  }

  public static FileUploadUIActionRepoImpl_Factory create() {
    return new FileUploadUIActionRepoImpl_Factory();
  }

  public static FileUploadUIActionRepoImpl newInstance() {
    return new FileUploadUIActionRepoImpl();
  }
}
