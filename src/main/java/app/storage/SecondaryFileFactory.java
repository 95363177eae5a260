package app.storage;

import java.io.File;

/**
 * The temp directory is resolved from the vault directory, not from the raw download directory, so
 * its location follows FileFactory.
 */
public final class SecondaryFileFactory implements mn.e<File> {
  private final DatabaseModule module;

  private final yo.a<File> baseDirProvider;

  public SecondaryFileFactory(DatabaseModule module, yo.a<File> baseDirProvider) {
    this.module = module;
    this.baseDirProvider = baseDirProvider;
  }

  public static SecondaryFileFactory create(DatabaseModule module, yo.a<File> baseDirProvider) {
    return new SecondaryFileFactory(module, baseDirProvider);
  }

  public static File newInstance(DatabaseModule instance, File tmpBaseDir) {
    return mn.j.f(instance.getTmpDir(tmpBaseDir));
  }

  @Override public File get() {
    return newInstance(module, baseDirProvider.get());
  }
}
