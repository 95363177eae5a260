/*
 * Produces a String from ApplicationModule.provideDeviceId, which receives both SharedPreferences
 * and a RandomUUIDProvider. get() resolves the two providers in argument order, preferences first,
 * and passes both results to the static provideDeviceId. Callers that already own both objects can
 * call that static method and skip the providers entirely.
 */
package com.zennetec.nowchat.di;

import android.content.SharedPreferences;
import com.zennetec.nowchat.helpers.RandomUUIDProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides String through ApplicationModule.provideDeviceId.
 */
public final class ApplicationModule_ProvideDeviceIdFactory implements Factory<String> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RandomUUIDProvider> randomUUIDProviderProvider;

  /**
   * Both providers are stored as given; neither is resolved until get() runs, so constructing the
   * factory has no side effects.
   */
  public ApplicationModule_ProvideDeviceIdFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<RandomUUIDProvider> randomUUIDProviderProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.randomUUIDProviderProvider = randomUUIDProviderProvider;
  }

  @Override
  public String get() {
    return provideDeviceId(sharedPreferencesProvider.get(), randomUUIDProviderProvider.get());
  }

  public static ApplicationModule_ProvideDeviceIdFactory create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<RandomUUIDProvider> randomUUIDProviderProvider) {
    return new ApplicationModule_ProvideDeviceIdFactory(sharedPreferencesProvider, randomUUIDProviderProvider);
  }

  /**
   * A null String from the module raises a NullPointerException here instead of being injected.
   */
  public static String provideDeviceId(SharedPreferences sharedPreferences, RandomUUIDProvider randomUUIDProvider) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideDeviceId(sharedPreferences, randomUUIDProvider));
  }
}
