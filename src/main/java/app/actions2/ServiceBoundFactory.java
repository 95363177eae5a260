package app.actions2;

import com.zennetec.mobilesky.utils.ParcelableCache;

/** Factory for {@link ChartCache}. */
public final class ServiceBoundFactory implements mn.e<ChartCache> {
  private final yo.a<ParcelableCache> parcelStoreProvider;

  public ServiceBoundFactory(yo.a<ParcelableCache> parcelStoreProvider) {
    this.parcelStoreProvider = parcelStoreProvider;
  }

  @Override
  public ChartCache get() {
    // The parcel store is fetched from the provider on each get(), and every call returns a new
    // ChartCache.
    return newInstance(parcelStoreProvider.get());
  }

  public static ServiceBoundFactory create(yo.a<ParcelableCache> parcelStoreProvider) {
    return new ServiceBoundFactory(parcelStoreProvider);
  }

  public static ChartCache newInstance(ParcelableCache parcelStore) {
    return new ChartCache(parcelStore);
  }
}
