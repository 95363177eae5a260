package app.viewmodel2;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import mn.e;

import yo.a;

public final class ViewModelFactory_Factory implements e<ViewModelFactory2> {
  private final a<Map<Class<? extends ViewModel>, a<ViewModel>>> mapProvider;

  public ViewModelFactory_Factory(
      a<Map<Class<? extends ViewModel>, a<ViewModel>>> mapProvider) {
    this.mapProvider = mapProvider;
  }

  @Override
  public ViewModelFactory2 get() {
    // The map is read again on every call, and each call returns a new ViewModelFactory2 holding
    // that map.
    return newInstance(mapProvider.get());
  }

  public static ViewModelFactory_Factory create(
      a<Map<Class<? extends ViewModel>, a<ViewModel>>> mapProvider) {
    return new ViewModelFactory_Factory(mapProvider);
  }

  public static ViewModelFactory2 newInstance(
      Map<Class<? extends ViewModel>, a<ViewModel>> map) {
    return new ViewModelFactory2(map);
  }
}
