package app.actions2;

import com.zennetec.mobilesky.utils.ParcelableCache;

/** Factory for {@link FeedsCache}. */
public final class ServiceBoundEntryFactory implements mn.e<FeedsCache> {
  private final yo.a<ParcelableCache> parcelStoreProvider;

  public ServiceBoundEntryFactory(yo.a<ParcelableCache> parcelStoreProvider) {
    this.parcelStoreProvider = parcelStoreProvider;
  }

  @Override
  public FeedsCache get() {
    // Resolves the ParcelableCache afresh on every get(). Each call returns a new FeedsCache
    // rather than reusing one.
    return newInstance(parcelStoreProvider.get());
  }

  public static ServiceBoundEntryFactory create(yo.a<ParcelableCache> parcelStoreProvider) {
    return new ServiceBoundEntryFactory(parcelStoreProvider);
  }

  public static FeedsCache newInstance(ParcelableCache parcelStore) {
    return new FeedsCache(parcelStore);
  }
}
