/*
 * Supplies Moshi from ServiceModule.provideMoshi on every get(), with no caching, so whether
 * callers share one Moshi depends on the module.
 */
package app.di.network;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiProvider implements Factory<Moshi> {
  private final ServiceModule serviceModule;

  public MoshiProvider(ServiceModule serviceModule) {
    this.serviceModule = serviceModule;
  }

  @Override
  public Moshi get() {
    return provideMoshi(serviceModule);
  }

  public static MoshiProvider create(ServiceModule serviceModule) {
    return new MoshiProvider(serviceModule);
  }

  public static Moshi provideMoshi(ServiceModule instance) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
