/*
 * Gathers, in one place, the resource array of the map page indicator's styleable attributes and
 * the index of each attribute in that array. The class holds only static constants; each index is
 * valid only against the array in indicatorAttrs.
 */
package res;

import com.zennetec.requestor.mam.intune.R;

/**
 * Holds the styleable of the map's page indicator and the indices of its attributes.
 */
public final class AttrIds {
    /**
     * An R.styleable array lists the attributes a view reads through obtainStyledAttributes; the
     * TypedArray returned holds them in this same order.
     */
    public static final int[] indicatorAttrs = R.styleable.MapIndicator;
    /**
     * Each index below points into that TypedArray, so it must be read from one obtained with
     * indicatorAttrs and not with another styleable.
     */
    public static final int looping = R.styleable.MapIndicator_indicatorLooping;
    public static final int animationDuration = R.styleable.MapIndicator_indicatorAnimationDuration;
    public static final int animationType = R.styleable.MapIndicator_indicatorAnimationType;
    public static final int visibilityMode = R.styleable.MapIndicator_indicatorVisibilityMode;
    public static final int nestedScrolling = R.styleable.MapIndicator_indicatorNestedScrolling;
    public static final int durationMillis = R.styleable.MapIndicator_indicatorDurationMillis;
    public static final int unselectedColor = R.styleable.MapIndicator_indicatorUnselectedColor;
    public static final int selectedColor = R.styleable.MapIndicator_indicatorSelectedColor;
    public static final int initialPosition = R.styleable.MapIndicator_indicatorInitialPosition;
    public static final int smoothScroll = R.styleable.MapIndicator_indicatorSmoothScroll;
    public static final int snap = R.styleable.MapIndicator_indicatorSnap;
    public static final int count = R.styleable.MapIndicator_indicatorCount;
    public static final int selectedPosition = R.styleable.MapIndicator_indicatorSelectedPosition;
    public static final int orientation = R.styleable.MapIndicator_indicatorOrientation;
    public static final int radius = R.styleable.MapIndicator_indicatorRadius;
    public static final int padding = R.styleable.MapIndicator_indicatorPadding;
    public static final int scaleFactor = R.styleable.MapIndicator_indicatorScaleFactor;
    public static final int strokeWidth = R.styleable.MapIndicator_indicatorStrokeWidth;
}
