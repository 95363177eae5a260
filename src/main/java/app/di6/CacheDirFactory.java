/*
 * Dagger factory for a File obtained from AppModule2.getAttachmentsDir, given a Context taken from
 * its provider on every get(). This class caches nothing, so each call reaches the module. A null
 * File fails fast with a NullPointerException from checkNotNullFromProvides.
 */
package app.di6;

import android.content.Context;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
  private final AppModule2 component;

  private final Provider<Context> provider;

  public CacheDirFactory(AppModule2 component, Provider<Context> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public File get() {
    return provide(component, provider.get());
  }

  public static CacheDirFactory create(AppModule2 component, Provider<Context> provider) {
    return new CacheDirFactory(component, provider);
  }

  public static File provide(AppModule2 instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getAttachmentsDir(context));
  }
}
