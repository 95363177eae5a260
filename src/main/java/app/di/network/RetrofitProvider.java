package app.di.network;

import mn.e;

import sp.i0_2;

public final class RetrofitProvider implements e<i0_2> {
  private final ServiceModule serviceModule;

  public RetrofitProvider(ServiceModule serviceModule) {
    this.serviceModule = serviceModule;
  }

  @Override
  public i0_2 get() {
    return provideRetrofit(serviceModule);
  }

  public static RetrofitProvider create(ServiceModule serviceModule) {
    return new RetrofitProvider(serviceModule);
  }

  /**
   * Delegates to ServiceModule.provideDispatcher() on every get(). Nothing is cached in this
   * class.
   */
  public static i0_2 provideRetrofit(ServiceModule instance) {
    return mn.j.f(instance.provideDispatcher());
  }
}
