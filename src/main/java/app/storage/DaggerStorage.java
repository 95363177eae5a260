/*
 * Wires the storage object graph. A builder collects five required inputs, and build() makes a
 * component with its own DatabaseModule and SecureDbKeyUtil. The component links providers from
 * key material, through the SQLCipher hook and support factory, to the encrypted databases, the
 * file vault and the query runner. Providers wrapped in DoubleCheck hand out one instance per
 * component; the rest delegate to their factory on every get(), so each read of the database key
 * goes through cryptoStoreProvider and extractKey again. Every getter reads these providers except
 * getCryptoStore, which assembles a KeyStoreManager directly.
 */
package app.storage;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import app.lifecycle.HandlerComponent;
import app.lifecycle.TimedBackgroundHandler;
import app.logging.CrashLogger;

import com.zennetec.storage.SqlDatabase;
import com.zennetec.storage.SqlOpenerFactory;
import com.zennetec.storage.SqlOpenerSingletons;
import com.zennetec.storage.UtilityDatabase;

import java.io.File;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SupportFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerStorage {
  /**
   * Returns a new builder; a component exists only after all five setters have been called and
   * build() succeeds.
   */
  public static StorageComponent.Builder builder() {
    return new StorageComponentBuilder();
  }

  /**
   * Holds every provider for one component. The provider fields are assigned only in initialize,
   * during construction, so all getters share the same memoized instances for the component's
   * lifetime.
   */
  private static final class StorageComponentImpl implements StorageComponent {
    private final StorageComponentImpl self = this;

    private Provider<File> baseDirProvider;

    private Provider<File> tmpDirProvider;

    private Provider<EncryptedVault> vaultProvider;

    private Provider<FileStore> fileStoreProvider;

    private Provider<StoragePreferencesFactory> storagePreferencesProvider;

    private Provider<PreferencesProvider> preferencesProvider;

    private Provider<SQLiteDatabase.CursorFactory> cursorFactoryProvider;

    private SqlOpenerFactory sqlOpenerFactory;

    private Provider<SqlOpener> sqlOpenerProvider;

    private Provider<SqlCipherLibLoader> sqlCipherLibLoaderProvider;

    private Provider<StorageFlusher> storageFlusherProvider;

    private Provider<SqlDatabase> sqlDatabaseProvider;

    private Provider<CursorMapper> cursorMapperProvider;

    private Provider<QueryRunner> queryRunnerProvider;

    private Provider<Context> contextProvider;

    private Provider<KeyStore> keyStoreProvider;

    private Provider<KeyGenParameterSpec> keySpecProvider;

    private Provider<KeyGenerator> keyGeneratorProvider;

    private Provider<Mac> macProvider;

    private Provider<String> passwordProvider;

    private Provider<SecretKeyFactory> factoryProvider;

    private Provider<KeyStoreManager.Base64Encoder> optionsProvider;

    private Provider<CrashLogger> crashLoggerProvider;

    private Provider<KeyStoreManager> cryptoStoreProvider;

    private Provider<String> databaseKeyProvider;

    private Provider<String> licenseKeyProvider;

    private Provider<SQLiteDatabaseHook> hookProvider;

    private Provider<SupportFactory> supportFactoryProvider;

    private Provider<EncryptedRoomFactory> encryptedRoomProvider;

    private Provider<UtilityDatabase> utilityDatabaseProvider;

    private Provider<SqlCipherEncryptor> sqlCipherEncryptorProvider;

    private Provider<BlobCodec> blobCodecProvider;

    private Provider<TimedBackgroundHandler> lifecycleObserverProvider;

    private Provider<KeyStoreManager.Base64Encoder> byteEncoderProvider;

    /**
     * These final fields are kept so that getCryptoStore and keyGenerator can build objects
     * directly, without going through the providers.
     */
    private final DatabaseModule databaseModule;

    private final SecureDbKeyUtil secureDbKeyUtil;

    /**
     * Receives the builder's name value; the same string also reaches CryptoStoreFactory through
     * passwordProvider.
     */
    private final String password;

    private Provider<File> fileProvider;

    private final CrashLogger crashLogger;

    /**
     * Builds the provider graph in dependency order. Each create call captures the current value
     * of the provider fields it is given, so a field must be assigned before any line that passes
     * it on; otherwise the factory would keep null. For example, keySpecProvider is set before
     * keyGeneratorProvider, which reads it on every get().
     */
    private void initialize(final DatabaseModule databaseModuleParam,
        final SecureDbKeyUtil secureDbKeyUtilParam, final HandlerComponent networkConfigParam,
        final String passwordParam, final Context contextParam, final CrashLogger crashLoggerParam,
        final File initialDowloadDirParam) {
      // InstanceFactory wraps inputs the builder has already checked for null, so they can be
      // passed wherever a Provider is expected.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.keyStoreProvider = KeyStoreLoaderFactory.create(secureDbKeyUtilParam);
      this.keySpecProvider = KeySpecFactory.create(secureDbKeyUtilParam);
      this.keyGeneratorProvider = KeyGeneratorProvider.create(secureDbKeyUtilParam, keySpecProvider);
      this.macProvider = MacFactory.create(secureDbKeyUtilParam);
      this.passwordProvider = InstanceFactory.create(passwordParam);
      this.factoryProvider = KeyFactoryProvider.create(databaseModuleParam);
      this.optionsProvider = DatabaseConfigFactory.create(databaseModuleParam);
      this.crashLoggerProvider = InstanceFactory.create(crashLoggerParam);
      // This KeyStoreManager provider takes the key store, HMAC key generator, MAC, password, key
      // factory, default encoder and crash logger. It is the input to databaseKeyProvider.
      this.cryptoStoreProvider = CryptoStoreFactory.create(keyStoreProvider, keyGeneratorProvider, macProvider, passwordProvider, factoryProvider, optionsProvider, (Factory) crashLoggerProvider);
      // Not memoized, so every get() calls cryptoStoreProvider and DatabaseModule.extractKey
      // again. The key reaches the support factory, the SqlCipherEncryptor and SqlDatabase.
      this.databaseKeyProvider = DatabaseKeyFactory.create(databaseModuleParam, cryptoStoreProvider);
      this.licenseKeyProvider = ModuleStringFactory.create(databaseModuleParam);
      // Built from the module's license string. The same hook provider is shared by the support
      // factory and SqlOpenerFactory.
      this.hookProvider = DatabaseHookFactory.create(databaseModuleParam, licenseKeyProvider);
      this.supportFactoryProvider = SqlCipherFactory.create(databaseModuleParam, databaseKeyProvider, hookProvider);
      // DoubleCheck makes the EncryptedRoomFactory a per-component singleton, so getIndex and
      // OfflineIndexFactory see the same instance.
      this.encryptedRoomProvider = DoubleCheck.provider(SqlDatabaseFactory.create(contextProvider, supportFactoryProvider));
      this.utilityDatabaseProvider = DatabaseModule_ProvideUtilityDatabaseFactory.create(databaseModuleParam, contextProvider, supportFactoryProvider);
      this.sqlCipherEncryptorProvider = UtilityDatabaseFactory.create(utilityDatabaseProvider, databaseKeyProvider);
      this.blobCodecProvider = SqlStorageFactory.create(databaseModuleParam, sqlCipherEncryptorProvider);
      // The handler is fetched from HandlerComponent only when the vault provider asks for it, not
      // at build time.
      this.lifecycleObserverProvider = new StorageComponentImpl.LazyAccountProvider(networkConfigParam);
      this.byteEncoderProvider = EncryptionConfigFactory.create(databaseModuleParam);
      // The builder's download directory is the input to FileFactory. Its result, baseDirProvider,
      // is recomputed on each get(). tmpDirProvider is derived from it and memoized.
      this.fileProvider = InstanceFactory.create(initialDowloadDirParam);
      this.baseDirProvider = FileFactory.create(databaseModuleParam, fileProvider);
      this.tmpDirProvider = DoubleCheck.provider(SecondaryFileFactory.create(databaseModuleParam, baseDirProvider));
      // Not memoized, so each get() makes a new EncryptedVault from these five providers. Because
      // fileStoreProvider below is memoized, getFileStore causes the vault to be built only once.
      this.vaultProvider = SyncConfigFactory.create(blobCodecProvider, lifecycleObserverProvider, byteEncoderProvider, baseDirProvider, tmpDirProvider);
      this.fileStoreProvider = DoubleCheck.provider(ApiServiceFactory.create(databaseModuleParam, vaultProvider));
      this.storagePreferencesProvider = OfflineIndexFactory.create(encryptedRoomProvider);
      this.preferencesProvider = DoubleCheck.provider(PreferencesProviderFactory.create(databaseModuleParam, storagePreferencesProvider));
      this.cursorFactoryProvider = DoubleCheck.provider(CursorFactoryFactory.create(databaseModuleParam));
      this.sqlOpenerFactory = SqlOpenerFactory.create(contextProvider, cursorFactoryProvider, hookProvider);
      this.sqlOpenerProvider = SqlOpenerSingletons.provider(sqlOpenerFactory);
      this.sqlCipherLibLoaderProvider = OfflineStoreFactory.create(contextProvider);
      this.storageFlusherProvider = DoubleCheck.provider(DownloadDaoFactory.create(databaseModuleParam, sqlCipherLibLoaderProvider));
      // SqlDatabase receives the key provider, the opener and the memoized flusher.
      // RepositoryFactory wraps it in the memoized queryRunnerProvider, so getRepository returns
      // one QueryRunner per component.
      this.sqlDatabaseProvider = SqlDatabase_Factory.create(databaseKeyProvider, sqlOpenerProvider, storageFlusherProvider);
      this.cursorMapperProvider = DoubleCheck.provider(ConfigFactory.create(databaseModuleParam));
      this.queryRunnerProvider = DoubleCheck.provider(RepositoryFactory.create(sqlDatabaseProvider, cursorMapperProvider));
    }

    /**
     * Builds an HMAC key generator directly from SecureDbKeyUtil, with a key spec made on each
     * call, instead of reading keyGeneratorProvider.
     */
    private KeyGenerator keyGenerator() {
      return KeyGeneratorProvider.newInstance(secureDbKeyUtil, KeySpecFactory.newInstance(secureDbKeyUtil));
    }

    @Override public EncryptedRoomFactory getIndex() {
      return encryptedRoomProvider.get();
    }

    @Override public KeyStoreManager getCryptoStore() {
      // Returns a new KeyStoreManager on every call, built from the stored fields rather than from
      // cryptoStoreProvider. Its inputs come in the same order as those given to
      // CryptoStoreFactory in initialize.
      return new KeyStoreManager(KeyStoreLoaderFactory.newInstance(secureDbKeyUtil), keyGenerator(), MacFactory.newInstance(secureDbKeyUtil), password, KeyFactoryProvider.provideKeyFactory(databaseModule), DatabaseConfigFactory.newInstance(databaseModule), crashLogger);
    }

    @Override public FileStore getFileStore() {
      return fileStoreProvider.get();
    }

    @Override public QueryRunner getRepository() {
      return queryRunnerProvider.get();
    }

    @Override public PreferencesProvider getEntityRepository() {
      return preferencesProvider.get();
    }

    /**
     * Stores the fields that the direct builders need, then runs initialize, so all state is in
     * place by the time the constructor returns.
     */
    private StorageComponentImpl(DatabaseModule databaseModuleParam,
        SecureDbKeyUtil secureDbKeyUtilParam, HandlerComponent networkConfigParam,
        String passwordParam, Context contextParam, CrashLogger crashLoggerParam,
        File initialDowloadDirParam) {
      this.databaseModule = databaseModuleParam;
      this.crashLogger = crashLoggerParam;
      this.secureDbKeyUtil = secureDbKeyUtilParam;
      this.password = passwordParam;
      initialize(databaseModuleParam, secureDbKeyUtilParam, networkConfigParam, passwordParam, contextParam, crashLoggerParam, initialDowloadDirParam);
    }

    /**
     * Adapts HandlerComponent to a Provider. Each get() calls handler() again and throws
     * NullPointerException if it returns null.
     */
    private static final class LazyAccountProvider implements Provider<TimedBackgroundHandler> {
      private final HandlerComponent handlerComponent;

      LazyAccountProvider(HandlerComponent handlerComponent) {
        this.handlerComponent = handlerComponent;
      }

      @Override
      public TimedBackgroundHandler get() {
        return Preconditions.checkNotNullFromComponent(handlerComponent.handler());
      }
    }
  }

  /**
   * Each setter rejects null immediately with NullPointerException and returns the builder for
   * chaining.
   */
  private static final class StorageComponentBuilder implements StorageComponent.Builder {
    private Context context;

    private String name;

    private CrashLogger crashLogger;

    private HandlerComponent handlerComponent;

    private File file;

    @Override public StorageComponent build() {
      // Throws IllegalStateException naming the missing type if any of the five inputs was never
      // set.
      Preconditions.checkBuilderRequirement(name, String.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(crashLogger, CrashLogger.class);
      Preconditions.checkBuilderRequirement(file, File.class);
      Preconditions.checkBuilderRequirement(handlerComponent, HandlerComponent.class);
      // A new DatabaseModule and SecureDbKeyUtil are made on each build(), so components built
      // separately do not share them.
      return new StorageComponentImpl(new DatabaseModule(), new SecureDbKeyUtil(), handlerComponent, name, context, crashLogger, file);
    }

    @Override public StorageComponentBuilder setContext(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    /**
     * Stores the CrashLogger passed here; it reaches the component as crashLogger.
     */
    @Override public StorageComponentBuilder setCipher(CrashLogger cipher) {
      this.crashLogger = Preconditions.checkNotNull(cipher);
      return this;
    }

    @Override public StorageComponentBuilder setFile(File file) {
      this.file = Preconditions.checkNotNull(file);
      return this;
    }

    @Override public StorageComponentBuilder setNetworkConfig(HandlerComponent networkConfig) {
      this.handlerComponent = Preconditions.checkNotNull(networkConfig);
      return this;
    }

    /**
     * The name set here is handed to the component as its password string.
     */
    @Override public StorageComponentBuilder setName(String name) {
      this.name = Preconditions.checkNotNull(name);
      return this;
    }
  }
}
