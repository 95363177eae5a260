/*
 * Hands out the LocationDao that AppModule2.getLocationDao takes from the EnvironmentsDatabase,
 * rejecting a null result.
 */
package app.di6;

import location.db.LocationDao;

import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesEnvironmentDaoFactory implements Factory<LocationDao> {
  private final AppModule2 module;

  /**
   * Resolved on each get(); the DAO is looked up again from whatever database this provider
   * returns.
   */
  private final Provider<EnvironmentsDatabase> databaseProvider;

  public ProvidesEnvironmentDaoFactory(AppModule2 module,
      Provider<EnvironmentsDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Static creator, equivalent to the two-argument constructor.
   */
  public static ProvidesEnvironmentDaoFactory create(AppModule2 module,
      Provider<EnvironmentsDatabase> databaseProvider) {
    return new ProvidesEnvironmentDaoFactory(module, databaseProvider);
  }

  /**
   * The LocationDao comes from module.getLocationDao applied to the environments database
   * and is passed through Preconditions.f.
   */
  public static LocationDao provideEnvironmentDao(AppModule2 module,
      EnvironmentsDatabase databaseProvider) {
    return Preconditions.checkNotNullFromProvides(module.getLocationDao(databaseProvider));
  }

  @Override
  public LocationDao get() {
    // Two get() calls mean two database resolutions and two getLocationDao calls; any sharing
    // comes from the provider's scope.
    return provideEnvironmentDao(module, databaseProvider.get());
  }
}
