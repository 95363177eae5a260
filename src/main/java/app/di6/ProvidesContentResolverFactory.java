package app.di6;

import android.content.ContentResolver;
import android.content.Context;

public final class ProvidesContentResolverFactory implements mn.e<ContentResolver> {
  private final AppModule2 module;

  private final yo.a<Context> contextProvider;

  public ProvidesContentResolverFactory(AppModule2 module, yo.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvidesContentResolverFactory create(AppModule2 module,
      yo.a<Context> contextProvider) {
    return new ProvidesContentResolverFactory(module, contextProvider);
  }

  /**
   * The ContentResolver comes from module.getContentResolver for the given context and is passed
   * through mn.j.f before being handed out.
   */
  public static ContentResolver provideContentResolver(AppModule2 module, Context contextProvider) {
    return mn.j.f(module.getContentResolver(contextProvider));
  }

  @Override
  public ContentResolver get() {
    // The context is resolved from its provider on each call; nothing is cached.
    return provideContentResolver(module, contextProvider.get());
  }
}
