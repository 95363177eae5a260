package app.util;

import app.animation.AnimationType;
import ui.carousel.CarouselOptions;
import ui.carousel.Orientation;

/**
 * Where the items of the page indicator lie: the centre of an item along and across the
 * indicator's axis, and the item under a touch.
 */
public final class PositionUtil {

    private PositionUtil() {
    }

    /**
     * The centre of the item along the indicator's axis.
     */
    public static int getCoordinate(CarouselOptions options, int position) {
        if (options == null) {
            return 0;
        }
        return options.getOrientation() == Orientation.HORIZONTAL
                ? getCoordinateX(options, position)
                : getCoordinateY(options, position);
    }

    public static int getCoordinateX(CarouselOptions options, int position) {
        if (options == null) {
            return 0;
        }
        int coordinate = options.getOrientation() == Orientation.HORIZONTAL
                ? getAlongAxis(options, position)
                : getAcrossAxis(options);
        return coordinate + options.getStartInset();
    }

    public static int getCoordinateY(CarouselOptions options, int position) {
        if (options == null) {
            return 0;
        }
        int coordinate = options.getOrientation() == Orientation.HORIZONTAL
                ? getAcrossAxis(options)
                : getAlongAxis(options, position);
        return coordinate + options.getEndInset();
    }

    /**
     * The item whose slot (its diameter, half its stroke and the padding before it) holds the
     * touch, or -1 when none does or the touch is outside the measured size across the axis.
     */
    public static int getPositionAt(CarouselOptions options, float x, float y) {
        if (options == null) {
            return -1;
        }
        boolean horizontal = options.getOrientation() == Orientation.HORIZONTAL;
        float along = horizontal ? x : y;
        float across = horizontal ? y : x;
        int size = horizontal ? options.getLeftPadding() : options.getBottomPadding();

        int radius = options.getRightPadding();
        int stroke = options.getItemSpacing();
        int padding = options.getTopPadding();
        int length = 0;
        for (int i = 0; i < options.getColumnCount(); i++) {
            int start = length;
            length += radius * 2 + stroke / 2 + (i > 0 ? padding : padding / 2);
            if (along >= start && along <= length && across >= 0 && across <= size) {
                return i;
            }
        }
        return -1;
    }

    private static int getAlongAxis(CarouselOptions options, int position) {
        int radius = options.getRightPadding();
        int stroke = options.getItemSpacing();
        int padding = options.getTopPadding();
        int coordinate = 0;
        for (int i = 0; i < options.getColumnCount(); i++) {
            coordinate += radius + stroke / 2;
            if (i == position) {
                return coordinate;
            }
            coordinate += radius + padding + stroke / 2;
        }
        // A position past the last item lies after it; the drop leaves room for the raised marker.
        if (options.getAlignment() == AnimationType.DROP) {
            coordinate += radius * 2;
        }
        return coordinate;
    }

    /**
     * The drop animation raises the marker, so its items sit three radii down instead of one.
     */
    private static int getAcrossAxis(CarouselOptions options) {
        int radius = options.getRightPadding();
        return options.getAlignment() == AnimationType.DROP ? radius * 3 : radius;
    }
}
