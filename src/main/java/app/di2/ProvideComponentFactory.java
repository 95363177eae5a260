package app.di2;

import app.data2.MetricRecorder;
import app.data2.SdkManager;

public final class ProvideComponentFactory implements mn.e<MetricRecorder> {
  private final AppModule2 module;

  private final yo.a<SdkManager> provider;

  public ProvideComponentFactory(AppModule2 module, yo.a<SdkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideComponentFactory create(AppModule2 module,
      yo.a<SdkManager> provider) {
    return new ProvideComponentFactory(module, provider);
  }

  public static MetricRecorder proxyProvideComponent(AppModule2 instance,
      SdkManager component) {
    return instance.provideComponent(component);
  }

  @Override
  public MetricRecorder get() {
    // Each get() fetches the SdkManager anew and calls provideComponent. This class keeps no
    // result of its own.
    return proxyProvideComponent(module, provider.get());
  }
}
