/*
 * Supplies a RestClient.RulesListener by handing a DocumentUiRulesProcessor, fetched on every
 * get(), to AppModule.bindCallback. This factory works on AppModule rather than AppModule2.
 */
package app.di2;

import app.data2.RestClient;
import app.rules.DocumentUiRulesProcessor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCallbackFactory implements Factory<RestClient.RulesListener> {
  private final AppModule module;

  private final Provider<DocumentUiRulesProcessor> provider;

  public ProvideCallbackFactory(AppModule module,
      Provider<DocumentUiRulesProcessor> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideCallbackFactory create(AppModule module,
      Provider<DocumentUiRulesProcessor> provider) {
    return new ProvideCallbackFactory(module, provider);
  }

  public static RestClient.RulesListener proxyProvideCallback(AppModule instance,
      DocumentUiRulesProcessor processor) {
    // Throws NullPointerException if bindCallback returns null; otherwise the listener is returned
    // as given.
    return Preconditions.checkNotNullFromProvides(instance.bindCallback(processor));
  }

  @Override
  public RestClient.RulesListener get() {
    return proxyProvideCallback(module, provider.get());
  }
}
