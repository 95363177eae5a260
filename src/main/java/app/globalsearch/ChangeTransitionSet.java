/*
 * Builds a transition set that runs a bounds change and a transform change at the same time,
 * sharing one fast-out-slow-in interpolator and a 300 ms duration.
 */
package app.globalsearch;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.TransitionSet;

public final class ChangeTransitionSet extends TransitionSet {

  private final ChangeTransform changeTransform;

  public ChangeTransitionSet() {
    setOrdering(ORDERING_TOGETHER);

    setInterpolator(new FastOutSlowInInterpolator());
    setDuration(300L);

    addTransition(new ChangeBounds());
    changeTransform = new ChangeTransform();
    addTransition(changeTransform);
  }
}
