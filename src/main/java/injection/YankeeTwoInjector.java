package injection;

import dagger.android.AndroidInjector;

import app.documents.list.DocumentListFragment;

/**
 * Defines bindings for the {@link DocumentListFragment} component.
 */
public interface YankeeTwoInjector extends AndroidInjector<DocumentListFragment> {

  /**
   * Factory.create takes the DocumentListFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<DocumentListFragment> {
  }
}
