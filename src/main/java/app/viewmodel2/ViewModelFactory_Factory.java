/*
 * Builds ViewModelFactory instances from an injected provider of the class-to-provider map that
 * ViewModelFactory uses for its lookups.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

  public ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The map is read again on every call, and each call returns a new ViewModelFactory holding
    // that map.
    return newInstance(mapProvider.get());
  }

  /**
   * Static counterpart of the constructor; the map provider is stored but not called.
   */
  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
    return new ViewModelFactory_Factory(mapProvider);
  }

  /**
   * Wraps a map the caller already holds; the map is passed on as it is, with no copy made here.
   */
  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
    return new ViewModelFactory(map);
  }
}
