package injection;

import dagger.android.AndroidInjector;

import app.deeplink.DeepLinkDestinations;

/**
 * Defines bindings for the {@link DeepLinkDestinations} component.
 */
public interface IndiaThreeInjector extends AndroidInjector<DeepLinkDestinations> {

  /**
   * Factory.create takes the DeepLinkDestinations instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<DeepLinkDestinations> {
  }
}
