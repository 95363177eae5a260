/*
 * Supplies the CursorMapper built by DatabaseModule.provideJsonCursorFactory on each get(), and
 * throws NullPointerException if the module returns null. DaggerStorage wraps this factory in
 * DoubleCheck, so there the module method runs once per component.
 */
package app.storage;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class ConfigFactory implements Factory<CursorMapper> {
  private final DatabaseModule module;

  public ConfigFactory(DatabaseModule module) {
    this.module = module;
  }

  public static ConfigFactory create(DatabaseModule module) {
    return new ConfigFactory(module);
  }

  public static CursorMapper newInstance(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideJsonCursorFactory());
  }

  @Override public CursorMapper get() {
    return newInstance(module);
  }
}
