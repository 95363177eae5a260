/*
 * Lazily builds and caches one instance of each of nine animation classes, every one constructed
 * with the single UpdateListener given to the constructor. A getter creates its object on the
 * first call and returns that same instance on later calls, so callers such as IndicatorController
 * reconfigure one shared animator per kind rather than creating new ones.
 */
package app.indicator;

import app.animation.DetailedErrorFactory;
import app.animation.RoomBuilder;
import app.animation.PositionAnimator;
import app.animation.ColorAnimation;
import app.animation.DropAnimation;
import app.animation.FillAnimation;
import app.animation.ScaleAnimation;
import app.animation.ScaleDownAnimation;
import app.animation.ThinWormAnimation;

import app.value.IndicatorAnimator;

public class AnimatorFactory {

    /**
     * Fields are paired by type, not by name: for example swapFactory holds the PositionAnimator
     * returned by getFillFactory and colorAnimationFactory the FillAnimation returned by
     * getWormFactory; each stays null until its getter first runs.
     */
    private ColorAnimation colorFactory;
    private ScaleAnimation scaleFactory;
    private FillAnimation colorAnimationFactory;
    private ThinWormAnimation thinWormFactory;
    private PositionAnimator swapFactory;
    private RoomBuilder swapFactoryHolder;
    private ScaleDownAnimation scaleDownFactory;
    private DetailedErrorFactory dropFactory;
    private DropAnimation slideFactory;
    private UpdateListener owner;

    /**
     * Only stores the listener; no animation object exists until a getter asks for it.
     */
    public AnimatorFactory(UpdateListener listener) {
        owner = listener;
    }

    public ColorAnimation getColorFactory() {
        if (colorFactory == null) {
            colorFactory = new ColorAnimation(owner);
        }
        return colorFactory;
    }

    public DropAnimation getSlideFactory() {
        if (slideFactory == null) {
            slideFactory = new DropAnimation(owner);
        }
        return slideFactory;
    }

    public FillAnimation getWormFactory() {
        if (colorAnimationFactory == null) {
            colorAnimationFactory = new FillAnimation(owner);
        }
        return colorAnimationFactory;
    }

    public ScaleAnimation getScaleFactory() {
        if (scaleFactory == null) {
            scaleFactory = new ScaleAnimation(owner);
        }
        return scaleFactory;
    }

    public ScaleDownAnimation getScaleDownFactory() {
        if (scaleDownFactory == null) {
            scaleDownFactory = new ScaleDownAnimation(owner);
        }
        return scaleDownFactory;
    }

    public DetailedErrorFactory getDropFactory() {
        if (dropFactory == null) {
            dropFactory = new DetailedErrorFactory(owner);
        }
        return dropFactory;
    }

    public RoomBuilder getSwapFactory() {
        if (swapFactoryHolder == null) {
            swapFactoryHolder = new RoomBuilder(owner);
        }
        return swapFactoryHolder;
    }

    public ThinWormAnimation getThinWormFactory() {
        if (thinWormFactory == null) {
            thinWormFactory = new ThinWormAnimation(owner);
        }
        return thinWormFactory;
    }

    public PositionAnimator getFillFactory() {
        if (swapFactory == null) {
            swapFactory = new PositionAnimator(owner);
        }
        return swapFactory;
    }

    /**
     * Passed to every animation's constructor; IndicatorController also calls onUpdate(null)
     * itself for the NONE type.
     */
    public interface UpdateListener {
        void onUpdate(IndicatorAnimator value);
    }
}
