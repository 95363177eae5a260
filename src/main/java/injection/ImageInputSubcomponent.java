package injection;

import com.zennetec.mobilesky.ui.params.input.image.ImageInputFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link ImageInputFragment} component.
 */
public interface ImageInputSubcomponent extends AndroidInjector<ImageInputFragment> {

  /**
   * Factory.create takes the ImageInputFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<ImageInputFragment> {
  }
}
