/*
 * Supplies a String by passing a ClientSession and Resources to AppModule.provideLoginLabel. Both
 * are fetched from their providers on every get(), and the result is not cached.
 */
package app.di2;

import android.content.res.Resources;

import app.data2.ClientSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideUserAgentFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<ClientSession> settingsProvider;

  private final Provider<Resources> resourcesProvider;

  public ProvideUserAgentFactory(AppModule module,
      Provider<ClientSession> settingsProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ProvideUserAgentFactory create(AppModule module,
      Provider<ClientSession> settingsProvider, Provider<Resources> resourcesProvider) {
    return new ProvideUserAgentFactory(module, settingsProvider, resourcesProvider);
  }

  public static String proxyProvideUserAgent(AppModule instance, ClientSession settings,
      Resources resources) {
    // Arguments go in the order settings then resources, matching provideLoginLabel. A null label
    // throws NullPointerException; an empty one passes through.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginLabel(settings, resources));
  }

  @Override
  public String get() {
    return proxyProvideUserAgent(module, settingsProvider.get(), resourcesProvider.get());
  }
}
