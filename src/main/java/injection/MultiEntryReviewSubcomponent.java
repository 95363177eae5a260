/*
 * AndroidInjector contract for MultiEntryReviewFragment: inject(fragment) fills its injected
 * members.
 */
package injection;

import com.zennetec.mobilesky.ui.params.MultiEntryReviewFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link MultiEntryReviewFragment} component.
 */
public interface MultiEntryReviewSubcomponent extends AndroidInjector<MultiEntryReviewFragment> {

  /**
   * create(fragment) returns the injector for that fragment instance.
   */
  interface Factory extends AndroidInjector.Factory<MultiEntryReviewFragment> {
  }
}
