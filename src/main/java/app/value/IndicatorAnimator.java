package app.value;

/**
 * One frame of an indicator animation, handed to the UpdateListener of the animator that computed
 * it. Each animation type has its own kind of frame, which its layer reads.
 */
public interface IndicatorAnimator {
}
