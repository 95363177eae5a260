/*
 * Derives a second directory from a base one. Each get() takes the base from baseDirProvider and
 * returns DatabaseModule.getTmpDir of it, throwing NullPointerException on null. In DaggerStorage
 * the base is FileFactory's vault directory, and the result is memoized as the vault's temporary
 * directory.
 */
package app.storage;

import java.io.File;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecondaryFileFactory implements Factory<File> {
  private final DatabaseModule module;

  private final Provider<File> baseDirProvider;

  public SecondaryFileFactory(DatabaseModule module, Provider<File> baseDirProvider) {
    this.module = module;
    this.baseDirProvider = baseDirProvider;
  }

  public static SecondaryFileFactory create(DatabaseModule module, Provider<File> baseDirProvider) {
    return new SecondaryFileFactory(module, baseDirProvider);
  }

  public static File newInstance(DatabaseModule instance, File tmpBaseDir) {
    return Preconditions.checkNotNullFromProvides(instance.getTmpDir(tmpBaseDir));
  }

  @Override public File get() {
    return newInstance(module, baseDirProvider.get());
  }
}
