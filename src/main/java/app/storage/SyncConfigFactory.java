package app.storage;

import java.io.File;

import app.lifecycle.TimedBackgroundHandler;

/**
 * Assembles an EncryptedVault from five dependencies. Each dependency is fetched from its provider
 * on every get, so every call builds a new vault. Both directory providers are File-typed, so
 * swapping baseDir and tmpDir still compiles but points the vault at the wrong directories.
 */
public final class SyncConfigFactory implements mn.e<EncryptedVault> {
  private final yo.a<BlobCodec> blobCodecProvider;

  private final yo.a<TimedBackgroundHandler> lifecycleObserverProvider;

  private final yo.a<KeyStoreManager.Base64Encoder> byteEncoderProvider;

  private final yo.a<File> baseDirProvider;

  private final yo.a<File> tmpDirProvider;

  public SyncConfigFactory(yo.a<BlobCodec> blobCodecProvider, yo.a<TimedBackgroundHandler> lifecycleObserverProvider,
                          yo.a<KeyStoreManager.Base64Encoder> byteEncoderProvider,
      yo.a<File> baseDirProvider, yo.a<File> tmpDirProvider) {
    this.blobCodecProvider = blobCodecProvider;
    this.lifecycleObserverProvider = lifecycleObserverProvider;
    this.byteEncoderProvider = byteEncoderProvider;
    this.baseDirProvider = baseDirProvider;
    this.tmpDirProvider = tmpDirProvider;
  }

  public static SyncConfigFactory create(yo.a<BlobCodec> blobCodecProvider, yo.a<TimedBackgroundHandler> lifecycleObserverProvider,
                                         yo.a<KeyStoreManager.Base64Encoder> byteEncoderProvider,
      yo.a<File> baseDirProvider, yo.a<File> tmpDirProvider) {
    return new SyncConfigFactory(blobCodecProvider, lifecycleObserverProvider, byteEncoderProvider, baseDirProvider, tmpDirProvider);
  }

  public static EncryptedVault newInstance(BlobCodec blobCodec, TimedBackgroundHandler lifecycleObserver, KeyStoreManager.Base64Encoder byteEncoder,
      File baseDir, File tmpDir) {
    return new EncryptedVault(blobCodec, lifecycleObserver, byteEncoder, baseDir, tmpDir);
  }

  @Override public EncryptedVault get() {
    return newInstance(blobCodecProvider.get(), lifecycleObserverProvider.get(), byteEncoderProvider.get(), baseDirProvider.get(), tmpDirProvider.get());
  }
}
