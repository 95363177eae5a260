/*
 * AndroidInjector contract for ParamsMultiEntryFragment: inject(fragment) fills its injected
 * members.
 */
package injection;

import com.zennetec.mobilesky.ui.params.ParamsMultiEntryFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link ParamsMultiEntryFragment} component.
 */
public interface ParamsMultiEntrySubcomponent extends AndroidInjector<ParamsMultiEntryFragment> {

  /**
   * create(fragment) returns the injector for that fragment instance.
   */
  interface Factory extends AndroidInjector.Factory<ParamsMultiEntryFragment> {
  }
}
