/*
 * Creates a new FeedsCache around the ParcelableCache resolved from its provider on every get()
 * call.
 */
package app.actions2;

import com.zennetec.mobilesky.utils.ParcelableCache;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Factory for {@link FeedsCache}. */
public final class ServiceBoundEntryFactory implements Factory<FeedsCache> {
  private final Provider<ParcelableCache> parcelStoreProvider;

  public ServiceBoundEntryFactory(Provider<ParcelableCache> parcelStoreProvider) {
    this.parcelStoreProvider = parcelStoreProvider;
  }

  @Override
  public FeedsCache get() {
    return newInstance(parcelStoreProvider.get());
  }

  /**
   * Static shortcut for the constructor.
   */
  public static ServiceBoundEntryFactory create(Provider<ParcelableCache> parcelStoreProvider) {
    return new ServiceBoundEntryFactory(parcelStoreProvider);
  }

  /**
   * Constructs directly from an already resolved ParcelableCache, bypassing the provider; get()
   * delegates here.
   */
  public static FeedsCache newInstance(ParcelableCache parcelStore) {
    return new FeedsCache(parcelStore);
  }
}
