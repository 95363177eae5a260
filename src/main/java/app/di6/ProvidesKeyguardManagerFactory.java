package app.di6;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Holds no module because AppModule2.getKeyguardManager is static, so only the context is needed.
 */
public final class ProvidesKeyguardManagerFactory implements mn.e<KeyguardManager> {
  private final yo.a<Context> contextProvider;

  public ProvidesKeyguardManagerFactory(yo.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ProvidesKeyguardManagerFactory create(yo.a<Context> contextProvider) {
    return new ProvidesKeyguardManagerFactory(contextProvider);
  }

  /**
   * The result passes through mn.j.f before it is returned.
   */
  public static KeyguardManager provideKeyguardManager(Context contextProvider) {
    return mn.j.f(AppModule2.getKeyguardManager(contextProvider));
  }

  @Override
  public KeyguardManager get() {
    return provideKeyguardManager(contextProvider.get());
  }
}
