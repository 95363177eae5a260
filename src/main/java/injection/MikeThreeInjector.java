package injection;

import dagger.android.AndroidInjector;

import urltemplate.UrlTemplateFragment;

/**
 * Defines bindings for the {@link UrlTemplateFragment} component.
 */
public interface MikeThreeInjector extends AndroidInjector<UrlTemplateFragment> {

  /**
   * Factory.create takes the UrlTemplateFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<UrlTemplateFragment> {
  }
}
