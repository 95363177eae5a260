package app.di2;

import app.storage.EncryptedRoomFactory;
import com.zennetec.sdk.scripts.ScriptDatabase;

/**
 * Supplies a ScriptDatabase that the module builds from an EncryptedRoomFactory.
 */
public final class ScriptDatabaseFactory implements mn.e<ScriptDatabase> {
  private final AppModule component;

  private final yo.a<EncryptedRoomFactory> contextProvider;

  public ScriptDatabaseFactory(AppModule component,
      yo.a<EncryptedRoomFactory> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScriptDatabase get() {
    return provideScriptDatabase(component, contextProvider.get());
  }

  public static ScriptDatabaseFactory create(AppModule component,
      yo.a<EncryptedRoomFactory> contextProvider) {
    return new ScriptDatabaseFactory(component, contextProvider);
  }

  /**
   * Static, so code that already holds a module and a room factory can get the database without a
   * factory instance.
   */
  public static ScriptDatabase provideScriptDatabase(AppModule instance,
      EncryptedRoomFactory context) {
    return mn.j.f(instance.provideScriptDatabase(context));
  }
}
