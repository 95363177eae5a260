/*
 * Each get() resolves the ParcelableCache provider again and wraps the result in a new ChartCache.
 */
package app.actions2;

import com.zennetec.mobilesky.utils.ParcelableCache;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Factory for {@link ChartCache}. */
public final class ServiceBoundFactory implements Factory<ChartCache> {
  private final Provider<ParcelableCache> parcelStoreProvider;

  public ServiceBoundFactory(Provider<ParcelableCache> parcelStoreProvider) {
    this.parcelStoreProvider = parcelStoreProvider;
  }

  @Override
  public ChartCache get() {
    return newInstance(parcelStoreProvider.get());
  }

  public static ServiceBoundFactory create(Provider<ParcelableCache> parcelStoreProvider) {
    return new ServiceBoundFactory(parcelStoreProvider);
  }

  /**
   * The direct construction path that get() uses after resolving the provider; callers that
   * already hold a ParcelableCache can skip the factory.
   */
  public static ChartCache newInstance(ParcelableCache parcelStore) {
    return new ChartCache(parcelStore);
  }
}
