package app.di6;

import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import dao.EnvironmentsDao;

/**
 * Derives EnvironmentsDao from the EnvironmentsDatabase, so the DAO follows whichever database
 * instance the provider hands out.
 */
public final class EnvironmentsDaoFactory implements mn.e<EnvironmentsDao> {
  private final AppModule2 module;

  private final yo.a<EnvironmentsDatabase> databaseProvider;

  public EnvironmentsDaoFactory(AppModule2 module,
      yo.a<EnvironmentsDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static EnvironmentsDaoFactory create(AppModule2 module,
      yo.a<EnvironmentsDatabase> databaseProvider) {
    return new EnvironmentsDaoFactory(module, databaseProvider);
  }

  public static EnvironmentsDao provideEnvironmentsDao(AppModule2 instance,
      EnvironmentsDatabase database) {
    return mn.j.f(instance.getEnvironmentsDao(database));
  }

  @Override
  public EnvironmentsDao get() {
    // Resolves the database on each call. Nothing is kept between calls.
    return provideEnvironmentsDao(module, databaseProvider.get());
  }
}
