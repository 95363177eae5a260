/*
 * Supplies the ScriptDao binding: get resolves the ScriptDatabase, and AppModule.provideScriptDao
 * returns database.scriptDao(). Because the database comes from its own provider, the DAO is tied
 * to one database instance only if that provider always returns the same one.
 */
package app.di2;

import app.scripts.ScriptDao;

import com.zennetec.sdk.scripts.ScriptDatabase;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScriptDaoFactory implements Factory<ScriptDao> {
  private final AppModule appModule;

  private final Provider<ScriptDatabase> scriptDatabaseProvider;

  public ScriptDaoFactory(AppModule appModule, Provider<ScriptDatabase> scriptDatabaseProvider) {
    this.appModule = appModule;
    this.scriptDatabaseProvider = scriptDatabaseProvider;
  }

  public static ScriptDaoFactory create(AppModule appModule,
      Provider<ScriptDatabase> scriptDatabaseProvider) {
    return new ScriptDaoFactory(appModule, scriptDatabaseProvider);
  }

  public static ScriptDao provideScriptDao(AppModule appModule, ScriptDatabase database) {
    // A null DAO from the database throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(appModule.provideScriptDao(database));
  }

  @Override
  public ScriptDao get() {
    return provideScriptDao(appModule, scriptDatabaseProvider.get());
  }
}
