package app.di6;

import location.db.LocationDao;

import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;

public final class ProvidesEnvironmentDaoFactory implements mn.e<LocationDao> {
  private final AppModule2 module;

  private final yo.a<EnvironmentsDatabase> databaseProvider;

  public ProvidesEnvironmentDaoFactory(AppModule2 module,
      yo.a<EnvironmentsDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProvidesEnvironmentDaoFactory create(AppModule2 module,
      yo.a<EnvironmentsDatabase> databaseProvider) {
    return new ProvidesEnvironmentDaoFactory(module, databaseProvider);
  }

  /**
   * The LocationDao comes from module.getEnvironmentsCache applied to the environments database
   * and is passed through mn.j.f.
   */
  public static LocationDao provideEnvironmentDao(AppModule2 module,
      EnvironmentsDatabase databaseProvider) {
    return mn.j.f(module.getEnvironmentsCache(databaseProvider));
  }

  @Override
  public LocationDao get() {
    // The database is requested from its provider on every call; this factory keeps no reference.
    return provideEnvironmentDao(module, databaseProvider.get());
  }
}
