package injection;

import dagger.android.AndroidInjector;

import app.offline4.OutboxFragment;

/**
 * Defines bindings for the {@link OutboxFragment} component.
 */
public interface CharlieInjector extends AndroidInjector<OutboxFragment> {

  /**
   * Dagger supplies this factory; it builds an injector per OutboxFragment.
   */
  interface Factory extends AndroidInjector.Factory<OutboxFragment> {
  }
}
