/*
 * Supplies the String from AppModule2.provideDeviceId, which builds the user agent from a Context
 * fetched on each get().
 */
package app.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideDeviceIdFactory implements Factory<String> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public ProvideDeviceIdFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideDeviceIdFactory create(AppModule2 module,
      Provider<Context> contextProvider) {
    return new ProvideDeviceIdFactory(module, contextProvider);
  }

  public static String proxyProvideDeviceId(AppModule2 instance, Context context) {
    // Throws NullPointerException only when the built string is null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceId(context));
  }

  @Override
  public String get() {
    return proxyProvideDeviceId(module, contextProvider.get());
  }
}
