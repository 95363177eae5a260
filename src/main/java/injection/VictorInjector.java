package injection;

import dagger.android.AndroidInjector;

import app.injection.AppComponent;

/**
 * Defines bindings for the {@link AppComponent} component.
 */
public interface VictorInjector extends AndroidInjector<AppComponent> {

  /**
   * Factory.create takes the AppComponent instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<AppComponent> {
  }
}
