package app.di2;

import android.content.Context;

public final class ProvideDeviceIdFactory implements mn.e<String> {
  private final AppModule2 module;

  private final yo.a<Context> contextProvider;

  public ProvideDeviceIdFactory(AppModule2 module, yo.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideDeviceIdFactory create(AppModule2 module,
      yo.a<Context> contextProvider) {
    return new ProvideDeviceIdFactory(module, contextProvider);
  }

  public static String proxyProvideDeviceId(AppModule2 instance, Context context) {
    // Despite the factory's name, the String is the user agent built by
    // AppModule2.provideDeviceId.
    return mn.j.f(instance.provideDeviceId(context));
  }

  @Override
  public String get() {
    return proxyProvideDeviceId(module, contextProvider.get());
  }
}
