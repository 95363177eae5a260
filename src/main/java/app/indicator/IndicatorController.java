/*
 * Turns the current CarouselOptions into a configured indicator animation and either plays it or
 * holds it at a given progress. start and setInteractiveProgress set the mode flags, then
 * updateAnimation switches on the animation type and calls one create method, which reads colors,
 * sizes, positions and duration from the options, configures the cached animator from
 * AnimatorFactory and stores it in animator. stop ends whichever animator was built last. Options
 * are read again on every update, so changed settings apply on the next call.
 */
package app.indicator;

import app.animation.AnimationType;
import app.animation.BaseAnimator;
import ui.carousel.CarouselOptions;
import ui.carousel.Orientation;
import app.util.PositionUtil;

public class IndicatorController {

    private CarouselOptions settings;
    /**
     * Last animator built; null until the first non-NONE update, and left unchanged when the type
     * is NONE.
     */
    private BaseAnimator animator;
    private AnimatorFactory animatorFactory;
    private AnimatorFactory.UpdateListener listener;
    /**
     * Both flags are written by start or setInteractiveProgress before updateAnimation runs, and
     * each create method reads them to choose positioning over starting.
     */
    private boolean interactive;
    private float progress;

    public IndicatorController(CarouselOptions indicatorOptions, AnimatorFactory.UpdateListener listener) {
        this.animatorFactory = new AnimatorFactory(listener);
        this.listener = listener;
        this.settings = indicatorOptions;
    }

    /**
     * The type comes from settings.getAlignment(); NONE only reports a null value to the listener
     * and builds nothing, and a null type makes the enum switch throw NullPointerException.
     */
    private void updateAnimation() {
        AnimationType animation = settings.getAlignment();
        switch (animation) {
            case NONE:
                listener.onUpdate(null);
                break;
            case COLOR:
                createColorAnimation();
                break;
            case SCALE:
                createScaleAnimation();
                break;
            case WORM:
                createWormAnimation();
                break;
            case FILL:
                createFillAnimation();
                break;
            case SLIDE:
                createSlideAnimation();
                break;
            case THIN_WORM:
                createThinWormAnimation();
                break;
            case DROP:
                createDropAnimation();
                break;
            case SWAP:
                createSwapAnimation();
                break;
            case SCALE_DOWN:
                createScaleDownAnimation();
                break;
        }
    }

    private void createColorAnimation() {
        // getMinItems supplies the unselected color and getMaxItems the selected one; withColors
        // takes them selected first.
        int normalColor = settings.getMinItems();
        int selectedColor = settings.getMaxItems();
        long duration = settings.getTimestamp();

        animator = animatorFactory.getColorFactory()
                .withColors(selectedColor, normalColor)
                .duration(duration);

        // Interactive mode positions the animator at the stored progress instead of starting it;
        // every create method ends with this same choice.
        if (interactive) {
            animator.seekTo(progress);
        } else {
            animator.start();
        }
    }

    private void createScaleAnimation() {
        int normalColor = settings.getMinItems();
        int selectedColor = settings.getMaxItems();
        // Radius comes from getRightPadding and the factor from getScaleFactor, with the same
        // color pair as the color animation.
        int radius = settings.getRightPadding();
        float scaleFactor = settings.getScaleFactor();
        long duration = settings.getTimestamp();

        animator = animatorFactory.getScaleFactory()
                .withScale(selectedColor, normalColor, radius, scaleFactor)
                .duration(duration);

        if (interactive) {
            animator.seekTo(progress);
        } else {
            animator.start();
        }
    }

    private void createScaleDownAnimation() {
        int normalColor = settings.getMinItems();
        int selectedColor = settings.getMaxItems();
        int radius = settings.getRightPadding();
        float scaleFactor = settings.getScaleFactor();
        long duration = settings.getTimestamp();

        animator = animatorFactory.getScaleDownFactory()
                .withScaleDown(selectedColor, normalColor, radius, scaleFactor)
                .duration(duration);

        if (interactive) {
            animator.seekTo(progress);
        } else {
            animator.start();
        }
    }

    private void createWormAnimation() {
        // Looping moves from getSelectedIndex to getPageCount; otherwise from getMaxVisible to
        // getSelectedIndex. Example: not looping, maxVisible 2 and selectedIndex 4 give start
        // index 2, end index 4 and direction true.
        int animatorMax = settings.isLooping() ? settings.getSelectedIndex() : settings.getMaxVisible();
        int currentFocus = settings.isLooping() ? settings.getPageCount() : settings.getSelectedIndex();

        // Both indexes are turned into coordinates by PositionUtil.getCoordinate using the same
        // options.
        int animatorStartPosition = PositionUtil.getCoordinate(settings, animatorMax);
        int animatorEndPosition = PositionUtil.getCoordinate(settings, currentFocus);
        // True only when the end index is greater; equal indexes give false.
        boolean direction = currentFocus > animatorMax;
        int radius = settings.getRightPadding();
        long duration = settings.getTimestamp();

        // getFillFactory supplies the PositionAnimator, whose moveTo takes the two coordinates,
        // the radius and the direction.
        animator = animatorFactory.getFillFactory()
                .moveTo(animatorStartPosition, animatorEndPosition, radius, direction)
                .setDuration(duration);

        if (interactive) {
            animator.seekTo(progress);
        } else {
            animator.start();
        }
    }

    private void createFillAnimation() {
        int selectedColour1 = settings.getMinItems();
        int selectedColor = settings.getMaxItems();
        // Stroke comes from getRightPadding and radius from getItemSpacing; withFill also receives
        // the selected color first.
        int stroke = settings.getRightPadding();
        int radius = settings.getItemSpacing();
        long duration = settings.getTimestamp();

        animator = animatorFactory.getWormFactory()
                .withFill(selectedColor, selectedColour1, stroke, radius)
                .duration(duration);

        if (interactive) {
            animator.seekTo(progress);
        } else {
            animator.start();
        }
    }

    private void createThinWormAnimation() {
        // Same index pair and direction as the worm animation, but applied through the
        // ThinWormAnimation.
        int animatorMax = settings.isLooping() ? settings.getSelectedIndex() : settings.getMaxVisible();
        int currentFocus = settings.isLooping() ? settings.getPageCount() : settings.getSelectedIndex();

        int animatorStartPosition = PositionUtil.getCoordinate(settings, animatorMax);
        int animatorEndPosition = PositionUtil.getCoordinate(settings, currentFocus);
        boolean direction = currentFocus > animatorMax;
        int radius = settings.getRightPadding();
        long duration = settings.getTimestamp();

        animator = animatorFactory.getThinWormFactory()
                .withThinWorm(animatorStartPosition, animatorEndPosition, radius, direction)
                .setDuration(duration);

        if (interactive) {
            animator.seekTo(progress);
        } else {
            animator.start();
        }
    }

    /**
     * Uses the same index pair as the worm animation but no radius or direction; the
     * DetailedErrorFactory from getDropFactory takes only the two coordinates.
     */
    private void createSlideAnimation() {
        int animatorMax = settings.isLooping() ? settings.getSelectedIndex() : settings.getMaxVisible();
        int currentFocus = settings.isLooping() ? settings.getPageCount() : settings.getSelectedIndex();

        int animatorStartPosition = PositionUtil.getCoordinate(settings, animatorMax);
        int animatorEndPosition = PositionUtil.getCoordinate(settings, currentFocus);
        long duration = settings.getTimestamp();

        animator = animatorFactory
                .getDropFactory()
                .withSlide(animatorStartPosition, animatorEndPosition)
                .duration(duration);

        if (interactive) {
            animator.seekTo(progress);
        } else {
            animator.start();
        }
    }

    /**
     * Same coordinates as the slide animation, passed to the RoomBuilder from getSwapFactory.
     */
    private void createSwapAnimation() {
        int animatorMax = settings.isLooping() ? settings.getSelectedIndex() : settings.getMaxVisible();
        int currentFocus = settings.isLooping() ? settings.getPageCount() : settings.getSelectedIndex();

        int animatorStartPosition = PositionUtil.getCoordinate(settings, animatorMax);
        int animatorEndPosition = PositionUtil.getCoordinate(settings, currentFocus);
        long duration = settings.getTimestamp();

        animator = animatorFactory
                .getSwapFactory()
                .withSwap(animatorStartPosition, animatorEndPosition)
                .duration(duration);

        if (interactive) {
            animator.seekTo(progress);
        } else {
            animator.start();
        }
    }

    private void createDropAnimation() {
        int animatorMax = settings.isLooping() ? settings.getSelectedIndex() : settings.getMaxVisible();
        int currentFocus = settings.isLooping() ? settings.getPageCount() : settings.getSelectedIndex();

        int animatorStartPosition = PositionUtil.getCoordinate(settings, animatorMax);
        int animatorEndPosition = PositionUtil.getCoordinate(settings, currentFocus);

        // Horizontal layouts use the end inset; every other orientation uses the start inset.
        int offset = settings.getEndInset();
        int startInset = settings.getStartInset();
        if (settings.getOrientation() != Orientation.HORIZONTAL) {
            offset = startInset;
        }

        int rightPadding = settings.getRightPadding();

        // Example: inset 10 and rightPadding 6 give startWidth 28 and endWidth 16.
        int startWidth = offset + rightPadding * 3;
        int endWidth = offset + rightPadding;

        long duration = settings.getTimestamp();

        // Here the duration is set before the positions, unlike the other create methods.
        animator = animatorFactory.getSlideFactory()
                .withDuration(duration).withDrop(animatorStartPosition, animatorEndPosition, startWidth, endWidth, rightPadding);

        if (interactive) {
            animator.seekTo(progress);
        } else {
            animator.start();
        }
    }

    /**
     * Clears interactive mode and resets progress to 0 so the built animator is started rather
     * than positioned.
     */
    public void start() {
        interactive = false;
        progress = 0;
        updateAnimation();
    }

    /**
     * Ends only the animator built last; does nothing before the first build.
     */
    public void stop() {
        if (animator != null) {
            animator.end();
        }
    }

    /**
     * Rebuilds the animator on each call with the new progress, passed through unchanged; the
     * cached factory instance is reconfigured rather than replaced.
     */
    public void setInteractiveProgress(float progress) {
        interactive = true;
        this.progress = progress;
        updateAnimation();
    }
}
