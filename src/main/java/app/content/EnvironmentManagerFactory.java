/*
 * Dagger factory that builds a new EnvironmentManager on every get(), resolving Context,
 * EnvironmentsDao, AppConfigManager and DeviceTrustUIManager at that moment. The
 * EnvironmentManager constructor loads the bundled JSON and attaches to the database, so each
 * get() repeats that work; newInstance does the same from concrete values.
 */
package app.content;

import android.content.Context;

import app.environments.DeviceTrustUIManager;
import app.links.AppConfigManager;

import environments.db.EnvironmentsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentManagerFactory implements Factory<EnvironmentManager> {
  private final Provider<Context> context;
  
  private final Provider<EnvironmentsDao> environmentRepository;
  
  private final Provider<AppConfigManager> settingsStore;
  
  private final Provider<DeviceTrustUIManager> navigator;
  
  public EnvironmentManagerFactory(Provider<Context> context, 
      Provider<EnvironmentsDao> environmentRepository, Provider<AppConfigManager> settingsStore, 
      Provider<DeviceTrustUIManager> navigator) {
    this.context = context;
    this.environmentRepository = environmentRepository;
    this.settingsStore = settingsStore;
    this.navigator = navigator;
  }
  
  public static EnvironmentManagerFactory create(Provider<Context> context, 
      Provider<EnvironmentsDao> environmentRepository, Provider<AppConfigManager> settingsStore, 
      Provider<DeviceTrustUIManager> navigator) {
    return new EnvironmentManagerFactory(context, environmentRepository, settingsStore, navigator);
  }
  
  public static EnvironmentManager newInstance(Context context, EnvironmentsDao environmentRepository,
      AppConfigManager settingsStore, DeviceTrustUIManager navigator) {
    return new EnvironmentManager(context, environmentRepository, settingsStore, navigator);
  }
  
  @Override
  public EnvironmentManager get() {
    // Each call yields a separate manager with its own in-memory list, so a default environment
    // added to one manager is not seen by another.
    return newInstance(context.get(), environmentRepository.get(), settingsStore.get(), navigator.get());
  }
}
