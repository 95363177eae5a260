/*
 * Supplies the MetricRecorder by passing the SdkManager from its provider to
 * AppModule2.provideComponent on every get().
 */
package app.di2;

import app.data2.MetricRecorder;
import app.data2.SdkManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideComponentFactory implements Factory<MetricRecorder> {
  private final AppModule2 module;

  private final Provider<SdkManager> provider;

  public ProvideComponentFactory(AppModule2 module, Provider<SdkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideComponentFactory create(AppModule2 module,
      Provider<SdkManager> provider) {
    return new ProvideComponentFactory(module, provider);
  }

  public static MetricRecorder proxyProvideComponent(AppModule2 instance,
      SdkManager component) {
    // No checkNotNullFromProvides here, unlike the other factories, so a null session listener is
    // returned as is.
    return instance.provideComponent(component);
  }

  @Override
  public MetricRecorder get() {
    return proxyProvideComponent(module, provider.get());
  }
}
