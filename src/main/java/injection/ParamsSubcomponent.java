package injection;

import com.zennetec.mobilesky.ui.params.ParamsFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link ParamsFragment} component.
 */
public interface ParamsSubcomponent extends AndroidInjector<ParamsFragment> {

  /**
   * Factory.create takes the ParamsFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<ParamsFragment> {
  }
}
