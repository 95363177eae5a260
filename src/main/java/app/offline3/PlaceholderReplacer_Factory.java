/*
 * Dagger factory for PlaceholderReplacer. It keeps four providers, one for each constructor
 * argument. get resolves them in the order database, Gson, JSON entity resolver, offline entity
 * repository, then calls newInstance.
 */
package app.offline3;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PlaceholderReplacer on every get(), taking each dependency from its provider at
 * that moment.
 */
public final class PlaceholderReplacer_Factory implements Factory<PlaceholderReplacer> {
  /**
   * The providers are stored as given, and none is asked for its value until get(), so building
   * this factory builds none of the four dependencies.
   */
  private final Provider<OfflineDatabase> databaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<JsonEntityResolver> jsonEntityResolverProvider;

  private final Provider<OfflineEntityRepository> offlineEntityRepositoryProvider;

  public PlaceholderReplacer_Factory(Provider<OfflineDatabase> databaseProvider,
      Provider<Gson> gsonProvider, Provider<JsonEntityResolver> jsonEntityResolverProvider,
      Provider<OfflineEntityRepository> offlineEntityRepositoryProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
    this.jsonEntityResolverProvider = jsonEntityResolverProvider;
    this.offlineEntityRepositoryProvider = offlineEntityRepositoryProvider;
  }

  /**
   * Static entry point that mirrors the constructor and returns a new factory on each call.
   */
  public static PlaceholderReplacer_Factory create(Provider<OfflineDatabase> databaseProvider,
      Provider<Gson> gsonProvider, Provider<JsonEntityResolver> jsonEntityResolverProvider,
      Provider<OfflineEntityRepository> offlineEntityRepositoryProvider) {
    return new PlaceholderReplacer_Factory(databaseProvider, gsonProvider, jsonEntityResolverProvider, offlineEntityRepositoryProvider);
  }

  /**
   * Builds the replacer directly from dependencies that are already resolved, with no providers
   * involved.
   */
  public static PlaceholderReplacer newInstance(OfflineDatabase database, Gson gson,
      JsonEntityResolver jsonEntityResolver, OfflineEntityRepository offlineEntityRepository) {
    return new PlaceholderReplacer(database, gson, jsonEntityResolver, offlineEntityRepository);
  }

  @Override
  public PlaceholderReplacer get() {
    // Java evaluates these arguments left to right, so the providers are asked in that order. A
    // provider that throws stops the build before the later providers are called.
    return newInstance(databaseProvider.get(), gsonProvider.get(), jsonEntityResolverProvider.get(), offlineEntityRepositoryProvider.get());
  }
}
