/*
 * Supplies KeyguardManager through the static AppModule2.getKeyguardManager, so unlike the
 * AppModule2-based factories here it holds no module instance, only a Context provider.
 */
package app.di6;

import android.app.KeyguardManager;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesKeyguardManagerFactory implements Factory<KeyguardManager> {
  /**
   * Resolved on every get() and passed to the static module method.
   */
  private final Provider<Context> contextProvider;

  public ProvidesKeyguardManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Needs only the Context provider because the module method is static.
   */
  public static ProvidesKeyguardManagerFactory create(Provider<Context> contextProvider) {
    return new ProvidesKeyguardManagerFactory(contextProvider);
  }

  /**
   * The result passes through Preconditions.f before it is returned.
   */
  public static KeyguardManager provideKeyguardManager(Context contextProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule2.getKeyguardManager(contextProvider));
  }

  @Override
  public KeyguardManager get() {
    return provideKeyguardManager(contextProvider.get());
  }
}
