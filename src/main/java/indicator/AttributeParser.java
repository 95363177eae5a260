/*
 * Reads the indicator's styled XML attributes and writes them into the CarouselOptions instance
 * given to the constructor, clamping out-of-range values along the way. parse obtains one
 * TypedArray, hands it to four apply methods in turn, then recycles it. Order matters:
 * applySizeAttrs reads the animation type back from the options, so applyAnimationAttrs must run
 * before it.
 */
package indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import app.animation.AnimationType;

import res.AttrIds;

import util.DimensionExtensionsKt;

import ui.carousel.CarouselOptions;
import ui.carousel.Orientation;
import ui.carousel.VisibilityMode;

public class AttributeParser {

    private CarouselOptions config;

    public AttributeParser(CarouselOptions config) {
        this.config = config;
    }

    /**
     * Maps the integer enum attribute in declaration order, 0 to NONE through 9 to SCALE_DOWN; any
     * other value, such as 12 or -1, falls back to NONE.
     */
    private AnimationType toAnimationType(int type) {
        switch (type) {
            case 0:
                return AnimationType.NONE;
            case 1:
                return AnimationType.COLOR;
            case 2:
                return AnimationType.SCALE;
            case 3:
                return AnimationType.WORM;
            case 4:
                return AnimationType.SLIDE;
            case 5:
                return AnimationType.FILL;
            case 6:
                return AnimationType.THIN_WORM;
            case 7:
                return AnimationType.DROP;
            case 8:
                return AnimationType.SWAP;
            case 9:
                return AnimationType.SCALE_DOWN;
            default:
                return AnimationType.NONE;
        }
    }

    /**
     * Maps 0, 1 and 2 to On, Off and Auto; any other value also yields Auto.
     */
    private VisibilityMode toAutoHideMode(int mode) {
        switch (mode) {
            case 0:
                return VisibilityMode.On;
            case 1:
                return VisibilityMode.Off;
            case 2:
                return VisibilityMode.Auto;
        }
        return VisibilityMode.Auto;
    }

    private void applyAnimationAttrs(TypedArray a) {
        boolean isLooping = a.getBoolean(AttrIds.looping, false);
        long interactiveAnimationDuration = a.getInt(AttrIds.animationDuration, 350);
        // A negative duration such as -50 is clamped to 0 before it is stored via setTimestamp.
        if (interactiveAnimationDuration < 0) interactiveAnimationDuration = 0;

        AnimationType alignment = toAnimationType(a.getInt(AttrIds.animationType, AnimationType.NONE.ordinal()));

        VisibilityMode visibilityMode = toAutoHideMode(a.getInt(AttrIds.visibilityMode, VisibilityMode.Off.ordinal()));

        boolean isNestedScrolling = a.getBoolean(AttrIds.nestedScrolling, false);

        long durationMillis = a.getInt(AttrIds.durationMillis, 3000);

        config.setTimestamp(interactiveAnimationDuration);
        config.setLooping(isLooping);
        config.setAlignment(alignment);
        config.setVisibilityMode(visibilityMode);
        config.setNestedScrolling(isNestedScrolling);
        config.setDurationMillis(durationMillis);
    }

    private void applyColorAttrs(TypedArray a) {
        int unselectedColor = a.getColor(AttrIds.unselectedColor, Color.parseColor("#33ffffff"));
        int selectedColor = a.getColor(AttrIds.selectedColor, Color.parseColor("#ffffff"));

        config.setMaxItems(unselectedColor);
        config.setMinItems(selectedColor);
    }

    private void applyIndicatorAttrs(TypedArray a) {
        // getResourceId returns -1 when the attribute is absent, so -1 marks no initial position.
        int position = a.getResourceId(AttrIds.initialPosition, -1);
        boolean smoothScroll = a.getBoolean(AttrIds.smoothScroll, true);
        boolean snap = a.getBoolean(AttrIds.snap, false);
        int count = a.getInt(AttrIds.count, -1);
        // A count of -1, whether absent or set explicitly, becomes 3 visible items.
        int visibileCount = count == -1 ? 3 : count;
        int selectedPosition = a.getInt(AttrIds.selectedPosition, 0);

        // Negative positions fall back to 0, others are capped at the last item
        if (selectedPosition < 0) {
            selectedPosition = 0;
        } else if (visibileCount > 0) {
            // Example: with 3 visible items a selected position of 5 becomes 2; when the count is
            // 0 or below, no upper cap is applied.
            selectedPosition = visibileCount - 1 >= selectedPosition ? selectedPosition : visibileCount - 1;
        }

        config.setInitialPosition(position);
        config.setSmoothScroll(smoothScroll);
        config.setSnapEnabled(snap);
        config.setColumnCount(visibileCount);
        config.setSelectedIndex(selectedPosition);
        // The same index goes to the selected index, the page count and max visible.
        // IndicatorDrawer reads the last two as the last and previous positions, so while all
        // three stay equal only one item counts as selected.
        config.setPageCount(selectedPosition);
        config.setMaxVisible(selectedPosition);
    }

    private void applySizeAttrs(TypedArray a) {
        // Any non-zero orientation value means VERTICAL.
        Orientation orientation = a.getInt(AttrIds.orientation, Orientation.HORIZONTAL.ordinal()) != 0 ? Orientation.VERTICAL : Orientation.HORIZONTAL;
        int radius = (int) a.getDimension(AttrIds.radius, DimensionExtensionsKt.dpToPx(6));
        radius = radius >= 0 ? radius : 0;
        int padding = (int) a.getDimension(AttrIds.padding, DimensionExtensionsKt.dpToPx(8));
        padding = padding >= 0 ? padding : 0;
        float scaleFactor = a.getFloat(AttrIds.scaleFactor, 0.7f);
        // Clamped to the range 0.3 to 1, so 1.5 becomes 1 and 0.1 becomes 0.3.
        scaleFactor = scaleFactor > 1 ? 1 : (Math.max(scaleFactor, 0.3f));
        int strokeWidth = (int) a.getDimension(AttrIds.strokeWidth, DimensionExtensionsKt.dpToPx(1));
        // Stroke width is capped at the radius; with a 12 px radius a 20 px stroke becomes 12.
        strokeWidth = strokeWidth <= radius ? strokeWidth : radius;
        // Reads the animation type set by applyAnimationAttrs, so spacing equals the stroke width
        // only for FILL and is 0 otherwise.
        int spacing = config.getAlignment() == AnimationType.FILL ? strokeWidth : 0;

        // IndicatorMeasurer reads the radius back through getRightPadding and the spacing through
        // getItemSpacing.
        config.setRightPadding(radius);
        config.setOrientation(orientation);
        config.setTopPadding(padding);
        config.setScaleFactor(scaleFactor);
        config.setItemSpacing(spacing);
    }


    public void parse(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.indicatorAttrs, 0, 0);

        applyIndicatorAttrs(a);
        applyColorAttrs(a);
        applyAnimationAttrs(a);
        applySizeAttrs(a);

        // Recycling must come after all four reads, since the TypedArray cannot be used
        // afterwards.
        a.recycle();
    }
}
