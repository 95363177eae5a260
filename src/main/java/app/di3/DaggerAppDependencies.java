/*
 * Assembles the SDK's dependency component from two inputs. The builder null-checks each input as
 * it is set, and build() rejects a builder that lacks either one with IllegalStateException. The
 * built component answers getCacheProvider() with the object the builder was given. Each build()
 * call makes a new component over the builder's current values.
 */
package app.di3;

import app.storage.StorageComponent;

import scanqr.AdaptiveAuthDelegate;

import dagger.internal.Preconditions;

/**
 * Builds the AppDependencies component from the cache provider of the SDK configuration and the
 * storage component. Both are required.
 */
public final class DaggerAppDependencies {
  private DaggerAppDependencies() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AdaptiveAuthDelegate cacheProvider;

    private StorageComponent storage;

    private Builder() {
    }

    /**
     * Null is refused here with NullPointerException rather than at build(); a second call
     * replaces the first value.
     */
    public Builder cacheProvider(AdaptiveAuthDelegate cacheProvider) {
      this.cacheProvider = Preconditions.checkNotNull(cacheProvider);
      return this;
    }

    public Builder storage(StorageComponent storage) {
      this.storage = Preconditions.checkNotNull(storage);
      return this;
    }

    public AppDependencies build() {
      Preconditions.checkBuilderRequirement(cacheProvider, AdaptiveAuthDelegate.class);
      Preconditions.checkBuilderRequirement(storage, StorageComponent.class);
      return new AppDependenciesImpl(cacheProvider, storage);
    }
  }

  private static final class AppDependenciesImpl implements AppDependencies {
    private final AdaptiveAuthDelegate cacheProvider;

    private final StorageComponent storage;

    private AppDependenciesImpl(AdaptiveAuthDelegate cacheProvider, StorageComponent storage) {
      this.cacheProvider = cacheProvider;
      this.storage = storage;
    }

    @Override
    public AdaptiveAuthDelegate getCacheProvider() {
      return cacheProvider;
    }
  }
}
