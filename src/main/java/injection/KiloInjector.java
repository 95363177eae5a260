package injection;

import dagger.android.AndroidInjector;

import records.RecordFragment;

/**
 * Defines bindings for the {@link RecordFragment} component.
 */
public interface KiloInjector extends AndroidInjector<RecordFragment> {

  /**
   * Factory.create receives the RecordFragment instance and returns its injector.
   */
  interface Factory extends AndroidInjector.Factory<RecordFragment> {
  }
}
