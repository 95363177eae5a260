/*
 * Computes the indicator's desired size from the options, fits it to the parent's measure specs,
 * writes the result back into the options and returns it as a width-height pair.
 */
package indicator;

import android.util.Pair;
import android.view.View;

import app.animation.AnimationType;

import ui.carousel.CarouselOptions;
import ui.carousel.Orientation;

public class IndicatorMeasurer {

    public Pair<Integer, Integer> measure(CarouselOptions config, int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int columnCount = config.getColumnCount();
        int radius = config.getRightPadding();
        int stroke = config.getItemSpacing();
        int padding = config.getTopPadding();
        int paddingLeft = config.getStartInset();
        int paddingRight = config.getEndInset();
        int paddingTop = config.getBottomInset();
        int paddingBottom = config.getHeaderHeight();

        int fixedRadius = radius * 2;
        int width = 0;
        int height = 0;
        Orientation orientation = config.getOrientation();

        if (columnCount != 0) {
            // Example: radius 6, spacing 1, padding 8 and 3 items give 12*3 + 2*3 + 8*2 = 58 wide
            // and 12 + 1 = 13 high; vertical orientation swaps the two.
            width = (fixedRadius * columnCount)
                    + ((stroke * 2) * columnCount)
                    + (padding * (columnCount - 1));
            height = fixedRadius + stroke;

            if (orientation != Orientation.HORIZONTAL) {
                int temp = width;
                width = height;
                height = temp;
            }
        }

        AnimationType animationType = config.getAlignment();
        // DROP doubles the cross-axis size, so the 13 px height above becomes 26.
        if (animationType == AnimationType.DROP) {
            if (orientation == Orientation.HORIZONTAL) {
                height *= 2;
            } else {
                width *= 2;
            }
        }

        paddingLeft = paddingLeft + paddingTop;
        paddingRight = paddingRight + paddingBottom;
        Orientation orientation1 = Orientation.HORIZONTAL;

        // Width gains the start and bottom insets, and height gains the end inset and header
        // height.
        width += paddingLeft;
        height += paddingRight;

        // EXACTLY takes the parent's size, AT_MOST caps the value at it, and UNSPECIFIED keeps the
        // computed value.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }

        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }

        // Negative sizes are clamped to 0.
        width = width >= 0 ? width : 0;
        height = height >= 0 ? height : 0;

        // The final size is written back through setBottomPadding and setLeftPadding before it is
        // returned.
        config.setBottomPadding(width);
        config.setLeftPadding(height);

        return new Pair<>(width, height);
    }
}
