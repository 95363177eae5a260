package injection;

import com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateFragment;

import dagger.android.AndroidInjector;

/**
 * Defines bindings for the {@link MapTemplateFragment} component.
 */
public interface MapSubcomponent extends AndroidInjector<MapTemplateFragment> {

  /**
   * Dagger implements this factory, creating one injector per MapTemplateFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<MapTemplateFragment> {
  }
}
