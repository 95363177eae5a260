package app.storage;

import net.sqlcipher.database.SQLiteDatabaseHook;

/**
 * Builds the SQLCipher hook from the module's license key string. The component passes this hook
 * provider to both the Room support factory and the SQL opener factory.
 */
public final class DatabaseHookFactory implements mn.e<SQLiteDatabaseHook> {
  private final DatabaseModule module;

  private final yo.a<String> licenseKeyProvider;

  public DatabaseHookFactory(DatabaseModule module, yo.a<String> licenseKeyProvider) {
    this.module = module;
    this.licenseKeyProvider = licenseKeyProvider;
  }

  public static DatabaseHookFactory create(DatabaseModule module,
      yo.a<String> licenseKeyProvider) {
    return new DatabaseHookFactory(module, licenseKeyProvider);
  }

  public static SQLiteDatabaseHook newInstance(DatabaseModule instance, String licenseKey) {
    return mn.j.f(instance.createLicenseHook(licenseKey));
  }

  @Override public SQLiteDatabaseHook get() {
    return newInstance(module, licenseKeyProvider.get());
  }
}
