package injection;

import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link DynamicMenuFragment} component.
 */
public interface DynamicMenuSubcomponent extends AndroidInjector<DynamicMenuFragment> {

  /**
   * Dagger implements this factory, creating one injector per DynamicMenuFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<DynamicMenuFragment> {
  }
}
