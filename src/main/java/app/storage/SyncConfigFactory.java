/*
 * Constructs EncryptedVault objects from five collaborators: a BlobCodec, a
 * TimedBackgroundHandler, a Base64Encoder and two directories. get() pulls one value from each
 * provider and passes them to a new EncryptedVault, so every call yields a distinct vault and runs
 * whatever work those providers do. In DaggerStorage the handler provider calls HandlerComponent
 * each time, the second directory is memoized, and the first directory is not.
 */
package app.storage;

import java.io.File;

import app.lifecycle.TimedBackgroundHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncConfigFactory implements Factory<EncryptedVault> {
  private final Provider<BlobCodec> blobCodecProvider;

  private final Provider<TimedBackgroundHandler> lifecycleObserverProvider;

  private final Provider<KeyStoreManager.Base64Encoder> byteEncoderProvider;

  private final Provider<File> baseDirProvider;

  private final Provider<File> tmpDirProvider;

  public SyncConfigFactory(Provider<BlobCodec> blobCodecProvider, Provider<TimedBackgroundHandler> lifecycleObserverProvider,
                          Provider<KeyStoreManager.Base64Encoder> byteEncoderProvider,
      Provider<File> baseDirProvider, Provider<File> tmpDirProvider) {
    this.blobCodecProvider = blobCodecProvider;
    this.lifecycleObserverProvider = lifecycleObserverProvider;
    this.byteEncoderProvider = byteEncoderProvider;
    this.baseDirProvider = baseDirProvider;
    this.tmpDirProvider = tmpDirProvider;
  }

  public static SyncConfigFactory create(Provider<BlobCodec> blobCodecProvider, Provider<TimedBackgroundHandler> lifecycleObserverProvider,
                                         Provider<KeyStoreManager.Base64Encoder> byteEncoderProvider,
      Provider<File> baseDirProvider, Provider<File> tmpDirProvider) {
    return new SyncConfigFactory(blobCodecProvider, lifecycleObserverProvider, byteEncoderProvider, baseDirProvider, tmpDirProvider);
  }

  public static EncryptedVault newInstance(BlobCodec blobCodec, TimedBackgroundHandler lifecycleObserver, KeyStoreManager.Base64Encoder byteEncoder,
      File baseDir, File tmpDir) {
    return new EncryptedVault(blobCodec, lifecycleObserver, byteEncoder, baseDir, tmpDir);
  }

  /**
   * Providers are read left to right, in constructor order. If one throws, such as the handler
   * provider on a null handler, no vault is made and the providers after it are not called.
   */
  @Override public EncryptedVault get() {
    return newInstance(blobCodecProvider.get(), lifecycleObserverProvider.get(), byteEncoderProvider.get(), baseDirProvider.get(), tmpDirProvider.get());
  }
}
