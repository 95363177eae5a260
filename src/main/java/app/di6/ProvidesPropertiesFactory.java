/*
 * Supplies UserRepository from AppModule2.getPropertiesStore for the SdkManager its provider
 * returns on each get().
 */
package app.di6;

import app.data2.SdkManager;

import com.zennetec.sdk.properties.UserRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesPropertiesFactory implements Factory<UserRepository> {
  private final AppModule2 module;

  /**
   * Resolved on each call; no manager is held between calls.
   */
  private final Provider<SdkManager> provider;

  public ProvidesPropertiesFactory(AppModule2 module, Provider<SdkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static creator; the arguments are stored as given.
   */
  public static ProvidesPropertiesFactory create(AppModule2 module,
      Provider<SdkManager> provider) {
    return new ProvidesPropertiesFactory(module, provider);
  }

  /**
   * The UserRepository is module.getPropertiesStore's result, returned as is without Preconditions.f.
   */
  public static UserRepository provideProperties(AppModule2 module, SdkManager provider) {
    return module.getPropertiesStore(provider);
  }

  /**
   * Each call asks the module again, so whether repeated injections share one UserRepository
   * depends on getPropertiesStore.
   */
  @Override
  public UserRepository get() {
    return provideProperties(module, provider.get());
  }
}
