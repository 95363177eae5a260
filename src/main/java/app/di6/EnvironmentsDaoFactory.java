/*
 * Supplies an EnvironmentsDao by asking the module's getEnvironmentsDao for it, given an
 * EnvironmentsDatabase that the provider yields on each get().
 */
package app.di6;

import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import environments.db.EnvironmentsDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EnvironmentsDaoFactory implements Factory<EnvironmentsDao> {
  private final AppModule2 module;

  private final Provider<EnvironmentsDatabase> databaseProvider;

  public EnvironmentsDaoFactory(AppModule2 module,
      Provider<EnvironmentsDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static EnvironmentsDaoFactory create(AppModule2 module,
      Provider<EnvironmentsDatabase> databaseProvider) {
    return new EnvironmentsDaoFactory(module, databaseProvider);
  }

  public static EnvironmentsDao provideEnvironmentsDao(AppModule2 instance,
      EnvironmentsDatabase database) {
    // Throws NullPointerException if the module returns no DAO, so a missing DAO shows up at
    // injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.getEnvironmentsDao(database));
  }

  @Override
  public EnvironmentsDao get() {
    // Both the database lookup and the DAO call repeat on each get(); this class holds no DAO.
    return provideEnvironmentsDao(module, databaseProvider.get());
  }
}
