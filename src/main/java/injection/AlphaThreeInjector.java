package injection;

import dagger.android.AndroidInjector;

import app.documents.list.ListTemplateFragment;

/**
 * Defines bindings for the {@link ListTemplateFragment} component.
 */
public interface AlphaThreeInjector extends AndroidInjector<ListTemplateFragment> {

  /**
   * Dagger implements this factory, creating one injector per ListTemplateFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<ListTemplateFragment> {
  }
}
