/*
 * Derives a directory File from a base directory. Each get() takes the base from baseDirProvider
 * and asks DatabaseModule.getFileVaultDir for the vault directory, throwing NullPointerException
 * if the module returns null. In DaggerStorage the base is the builder's download directory.
 */
package app.storage;

import java.io.File;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileFactory implements Factory<File> {
  private final DatabaseModule module;

  private final Provider<File> baseDirProvider;

  public FileFactory(DatabaseModule module, Provider<File> baseDirProvider) {
    this.module = module;
    this.baseDirProvider = baseDirProvider;
  }

  public static FileFactory create(DatabaseModule module, Provider<File> baseDirProvider) {
    return new FileFactory(module, baseDirProvider);
  }

  public static File newInstance(DatabaseModule instance, File baseDir) {
    return Preconditions.checkNotNullFromProvides(instance.getFileVaultDir(baseDir));
  }

  @Override public File get() {
    return newInstance(module, baseDirProvider.get());
  }
}
