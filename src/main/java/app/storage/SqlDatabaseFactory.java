/*
 * Builds an EncryptedRoomFactory from a Context and a SQLCipher SupportFactory. get() reads both
 * providers and constructs a new instance every time; a constructor call cannot yield null, so no
 * Preconditions check is used. DaggerStorage wraps this factory in DoubleCheck, so the component
 * holds a single EncryptedRoomFactory, returned by getIndex and also used to make the preferences
 * store.
 */
package app.storage;

import android.content.Context;

import net.sqlcipher.database.SupportFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SqlDatabaseFactory implements Factory<EncryptedRoomFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<SupportFactory> supportFactoryProvider;

  public SqlDatabaseFactory(Provider<Context> contextProvider,
      Provider<SupportFactory> supportFactoryProvider) {
    this.contextProvider = contextProvider;
    this.supportFactoryProvider = supportFactoryProvider;
  }

  public static SqlDatabaseFactory create(Provider<Context> contextProvider,
      Provider<SupportFactory> supportFactoryProvider) {
    return new SqlDatabaseFactory(contextProvider, supportFactoryProvider);
  }

  public static EncryptedRoomFactory newInstance(Context context, SupportFactory supportFactory) {
    return new EncryptedRoomFactory(context, supportFactory);
  }

  @Override public EncryptedRoomFactory get() {
    return newInstance(contextProvider.get(), supportFactoryProvider.get());
  }
}
