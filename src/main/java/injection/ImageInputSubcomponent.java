package injection;

import com.zennetec.mobilesky.ui.params.input.image.SignatureFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link SignatureFragment} component.
 */
public interface ImageInputSubcomponent extends AndroidInjector<SignatureFragment> {

  /**
   * Factory.create takes the SignatureFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<SignatureFragment> {
  }
}
