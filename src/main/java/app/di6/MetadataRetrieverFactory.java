/*
 * Provides a MediaMetadataRetriever through AppModule2.createMetadataRetriever on each get, so
 * every injection gets a new retriever. checkNotNullFromProvides rejects a null result, and there
 * is no static create method here.
 */
package app.di6;

import android.media.MediaMetadataRetriever;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MetadataRetrieverFactory implements Factory<MediaMetadataRetriever> {
  private final AppModule2 appModule;

  public MetadataRetrieverFactory(AppModule2 appModule) {
    this.appModule = appModule;
  }

  public static MediaMetadataRetriever provideMetadataRetriever(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.createMetadataRetriever());
  }

  @Override
  public MediaMetadataRetriever get() {
    return provideMetadataRetriever(appModule);
  }
}
