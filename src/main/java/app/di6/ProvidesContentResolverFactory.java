/*
 * Supplies the Android ContentResolver by passing the Context from its provider to
 * AppModule2.getContentResolver and rejecting a null result.
 */
package app.di6;

import android.content.ContentResolver;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule2 module;

  /**
   * Resolved again on each get(); the factory stores only the provider, never a Context.
   */
  private final Provider<Context> contextProvider;

  public ProvidesContentResolverFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Static creation method mirroring the constructor; the module and provider are kept as given.
   */
  public static ProvidesContentResolverFactory create(AppModule2 module,
      Provider<Context> contextProvider) {
    return new ProvidesContentResolverFactory(module, contextProvider);
  }

  /**
   * The ContentResolver comes from module.getContentResolver for the given context and is passed
   * through Preconditions.f before being handed out.
   */
  public static ContentResolver provideContentResolver(AppModule2 module, Context contextProvider) {
    return Preconditions.checkNotNullFromProvides(module.getContentResolver(contextProvider));
  }

  /**
   * A null result makes checkNotNullFromProvides throw a NullPointerException here rather than in
   * the consumer.
   */
  @Override
  public ContentResolver get() {
    return provideContentResolver(module, contextProvider.get());
  }
}
