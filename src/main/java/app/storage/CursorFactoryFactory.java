/*
 * Supplies the SQLCipher SQLiteDatabase.CursorFactory made by
 * DatabaseModule.provideSqlCursorFactory. It calls the module again on each get() and throws
 * NullPointerException on a null result. DaggerStorage memoizes it and feeds that single instance
 * into SqlOpenerFactory, together with the context and the database hook.
 */
package app.storage;

import net.sqlcipher.database.SQLiteDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CursorFactoryFactory implements Factory<SQLiteDatabase.CursorFactory> {
  private final DatabaseModule module;

  public CursorFactoryFactory(DatabaseModule module) {
    this.module = module;
  }

  public static CursorFactoryFactory create(DatabaseModule module) {
    return new CursorFactoryFactory(module);
  }

  public static SQLiteDatabase.CursorFactory newInstance(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSqlCursorFactory());
  }

  @Override public SQLiteDatabase.CursorFactory get() {
    return newInstance(module);
  }
}
