/*
 * Supplies a ScriptDatabase by passing an EncryptedRoomFactory to the AppModule's
 * provideScriptDatabase.
 */
package app.di2;

import app.storage.EncryptedRoomFactory;
import com.zennetec.sdk.scripts.ScriptDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScriptDatabaseFactory implements Factory<ScriptDatabase> {
  private final AppModule component;

  /**
   * Named contextProvider, but it yields an EncryptedRoomFactory, the input provideScriptDatabase
   * needs.
   */
  private final Provider<EncryptedRoomFactory> contextProvider;

  public ScriptDatabaseFactory(AppModule component,
      Provider<EncryptedRoomFactory> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScriptDatabase get() {
    // Each call asks the module again, so whether one database or several exist depends on the
    // module and on any scoping around this factory.
    return provideScriptDatabase(component, contextProvider.get());
  }

  public static ScriptDatabaseFactory create(AppModule component,
      Provider<EncryptedRoomFactory> contextProvider) {
    return new ScriptDatabaseFactory(component, contextProvider);
  }

  public static ScriptDatabase provideScriptDatabase(AppModule instance,
      EncryptedRoomFactory context) {
    // A null database from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideScriptDatabase(context));
  }
}
