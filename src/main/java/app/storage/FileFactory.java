package app.storage;

import java.io.File;

/**
 * Maps the download directory to the module's file vault directory. Both the vault and the temp
 * directory are derived from this result.
 */
public final class FileFactory implements mn.e<File> {
  private final DatabaseModule module;

  private final yo.a<File> baseDirProvider;

  public FileFactory(DatabaseModule module, yo.a<File> baseDirProvider) {
    this.module = module;
    this.baseDirProvider = baseDirProvider;
  }

  public static FileFactory create(DatabaseModule module, yo.a<File> baseDirProvider) {
    return new FileFactory(module, baseDirProvider);
  }

  public static File newInstance(DatabaseModule instance, File baseDir) {
    return mn.j.f(instance.getFileVaultDir(baseDir));
  }

  @Override public File get() {
    return newInstance(module, baseDirProvider.get());
  }
}
