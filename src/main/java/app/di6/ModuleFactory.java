/*
 * Dagger factory for a FusedLocationProviderClient. It delegates to the static
 * AppModule.provideAppContext, which binds the client to the application context of whatever
 * Context it receives.
 */
package app.di6;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.google.android.gms.location.FusedLocationProviderClient;

/**
 * Supplies FusedLocationProviderClient from a Context that is taken from the provider on each get() call.
 */
public final class ModuleFactory implements Factory<FusedLocationProviderClient> {
  private final Provider<Context> provider;

  public ModuleFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provide(provider.get());
  }

  public static ModuleFactory create(Provider<Context> provider) {
    return new ModuleFactory(provider);
  }

  public static FusedLocationProviderClient provide(Context context) {
    // A null client from the module fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(AppModule.provideAppContext(context));
  }
}
