package app.content;

import android.content.Context;

import app.environments.DeviceTrustUIManager;
import app.links.AppConfigManager;

import jc.EnvironmentsDao;

import mn.e;

import yo.a;

/**
 * Each get() builds a separate EnvironmentManager, which loads the bundled environments file and
 * starts observing the DAO again. Sharing one instance is up to the scope that holds this factory.
 */
public final class EnvironmentManagerFactory implements e<EnvironmentManager> {
  private final a<Context> context;
  
  private final a<EnvironmentsDao> environmentRepository;
  
  private final a<AppConfigManager> settingsStore;
  
  private final a<DeviceTrustUIManager> navigator;
  
  public EnvironmentManagerFactory(a<Context> context, 
      a<EnvironmentsDao> environmentRepository, a<AppConfigManager> settingsStore, 
      a<DeviceTrustUIManager> navigator) {
    this.context = context;
    this.environmentRepository = environmentRepository;
    this.settingsStore = settingsStore;
    this.navigator = navigator;
  }
  
  public static EnvironmentManagerFactory create(a<Context> context, 
      a<EnvironmentsDao> environmentRepository, a<AppConfigManager> settingsStore, 
      a<DeviceTrustUIManager> navigator) {
    return new EnvironmentManagerFactory(context, environmentRepository, settingsStore, navigator);
  }
  
  public static EnvironmentManager newInstance(Context context, EnvironmentsDao environmentRepository,
      AppConfigManager settingsStore, DeviceTrustUIManager navigator) {
    return new EnvironmentManager(context, environmentRepository, settingsStore, navigator);
  }
  
  @Override
  public EnvironmentManager get() {
    // The Context is resolved here. The constructor uses it only to read the URL suffix string and
    // the bundled environments file.
    return newInstance(context.get(), environmentRepository.get(), settingsStore.get(), navigator.get());
  }
}
