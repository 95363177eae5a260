/*
 * Supplies the SQLCipher SQLiteDatabaseHook that DatabaseModule.createLicenseHook builds from a
 * license string. Each get() reads the string from licenseKeyProvider and calls the module again,
 * so nothing is cached here. A null hook raises NullPointerException. DaggerStorage shares one
 * such provider between the support factory and the SQL opener factory.
 */
package app.storage;

import net.sqlcipher.database.SQLiteDatabaseHook;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseHookFactory implements Factory<SQLiteDatabaseHook> {
  private final DatabaseModule module;

  private final Provider<String> licenseKeyProvider;

  public DatabaseHookFactory(DatabaseModule module, Provider<String> licenseKeyProvider) {
    this.module = module;
    this.licenseKeyProvider = licenseKeyProvider;
  }

  public static DatabaseHookFactory create(DatabaseModule module,
      Provider<String> licenseKeyProvider) {
    return new DatabaseHookFactory(module, licenseKeyProvider);
  }

  public static SQLiteDatabaseHook newInstance(DatabaseModule instance, String licenseKey) {
    return Preconditions.checkNotNullFromProvides(instance.createLicenseHook(licenseKey));
  }

  @Override public SQLiteDatabaseHook get() {
    return newInstance(module, licenseKeyProvider.get());
  }
}
