package app.di6;

import android.content.Context;

import mn.Factory;
import mn.Preconditions;

import yo.Provider;

/**
 * Supplies z2.b from a Context that is taken from the provider on each get() call.
 */
public final class ModuleFactory implements Factory<z2.b> {
  private final Provider<Context> provider;

  public ModuleFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public z2.b get() {
    return provide(provider.get());
  }

  public static ModuleFactory create(Provider<Context> provider) {
    return new ModuleFactory(provider);
  }

  /**
   * The Context is first reduced to its application context in AppModule.provideAppContext.
   */
  public static z2.b provide(Context context) {
    return Preconditions.f(AppModule.provideAppContext(context));
  }
}
