package injection;

import dagger.android.AndroidInjector;

import app.parametermap.ParameterDetailFragment;

/**
 * Defines bindings for the {@link ParameterDetailFragment} component.
 */
public interface HotelThreeInjector extends AndroidInjector<ParameterDetailFragment> {

  /**
   * Dagger implements this factory, creating one injector per ParameterDetailFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<ParameterDetailFragment> {
  }
}
