package injection;

import dagger.android.AndroidInjector;

import app.document.DocumentFragment;

/**
 * Defines bindings for the {@link DocumentFragment} component.
 */
public interface HotelTwoInjector extends AndroidInjector<DocumentFragment> {

  /**
   * Factory.create takes the DocumentFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<DocumentFragment> {
  }
}
