package app.di.network;

import com.squareup.moshi.u_2;

import mn.e;

public final class MoshiProvider implements e<u_2> {
  private final ServiceModule serviceModule;

  public MoshiProvider(ServiceModule serviceModule) {
    this.serviceModule = serviceModule;
  }

  @Override
  public u_2 get() {
    return provideMoshi(serviceModule);
  }

  public static MoshiProvider create(ServiceModule serviceModule) {
    return new MoshiProvider(serviceModule);
  }

  /**
   * Delegates to ServiceModule.provideMoshi() on every get(). Nothing is cached in this class.
   */
  public static u_2 provideMoshi(ServiceModule instance) {
    return mn.j.f(instance.provideMoshi());
  }
}
