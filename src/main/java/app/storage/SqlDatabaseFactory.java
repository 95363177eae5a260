package app.storage;

import android.content.Context;

import net.sqlcipher.database.SupportFactory;

/**
 * Builds EncryptedRoomFactory from the context and the SQLCipher support factory. Through that
 * support factory, the Room side depends on the database key and hook chain.
 */
public final class SqlDatabaseFactory implements mn.e<EncryptedRoomFactory> {
  private final yo.a<Context> contextProvider;

  private final yo.a<SupportFactory> supportFactoryProvider;

  public SqlDatabaseFactory(yo.a<Context> contextProvider,
      yo.a<SupportFactory> supportFactoryProvider) {
    this.contextProvider = contextProvider;
    this.supportFactoryProvider = supportFactoryProvider;
  }

  public static SqlDatabaseFactory create(yo.a<Context> contextProvider,
      yo.a<SupportFactory> supportFactoryProvider) {
    return new SqlDatabaseFactory(contextProvider, supportFactoryProvider);
  }

  public static EncryptedRoomFactory newInstance(Context context, SupportFactory supportFactory) {
    return new EncryptedRoomFactory(context, supportFactory);
  }

  @Override public EncryptedRoomFactory get() {
    return newInstance(contextProvider.get(), supportFactoryProvider.get());
  }
}
