package injection;

import dagger.android.AndroidInjector;

import records.RecordListFragment;

/**
 * Defines bindings for the {@link RecordListFragment} component.
 */
public interface OscarInjector extends AndroidInjector<RecordListFragment> {

  /**
   * Factory.create takes the RecordListFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<RecordListFragment> {
  }
}
