/*
 * Draws a FillTarget frame as two stroked circles in one colour: an outer ring of base radius and
 * getItemSpacing width, then an inner ring whose radius, stroke and colour come from forward().
 */
package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.animation.model.FillTarget;
import app.value.IndicatorAnimator;
import ui.carousel.CarouselOptions;

/**
 * Draws an item of the fill animation: the item's ring, then the frame's inner ring, whose stroke
 * fills it.
 */
public class ShapeLayer extends BaseLayer {

    /**
     * A separate stroke-style paint, leaving the style of the paint from BaseLayer untouched.
     */
    private final Paint strokePaint = new Paint();

    public ShapeLayer(Paint paint, CarouselOptions options) {
        super(paint, options);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    public void draw(Canvas canvas, IndicatorAnimator value, int position, int x, int y) {
        if (!(value instanceof FillTarget)) {
            return;
        }
        FillTarget target = (FillTarget) value;
        // Items forward() returns null for draw both rings at the base radius and stroke in
        // getMaxItems.
        int color = options.getMaxItems();
        float radius = options.getRightPadding();
        int stroke = options.getItemSpacing();
        Boolean forward = forward(position);
        if (forward != null) {
            color = forward ? target.getColor() : target.getReverseColor();
            radius = forward ? target.getRadius() : target.getReverseRadius();
            stroke = forward ? target.getStroke() : target.getReverseStroke();
        }
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(options.getItemSpacing());
        canvas.drawCircle(x, y, options.getRightPadding(), strokePaint);
        // The width is reset after the outer ring, so the inner ring gets the frame's stroke.
        strokePaint.setStrokeWidth(stroke);
        canvas.drawCircle(x, y, radius, strokePaint);
    }
}
