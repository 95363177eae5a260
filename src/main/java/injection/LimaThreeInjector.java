package injection;

import dagger.android.AndroidInjector;

import feed.FeedFragment;

/**
 * Defines bindings for the {@link FeedFragment} component.
 */
public interface LimaThreeInjector extends AndroidInjector<FeedFragment> {

  /**
   * Dagger implements this factory, creating one injector per FeedFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<FeedFragment> {
  }
}
