/*
 * Draws a ScaleTarget frame as one filled circle sized and coloured through forward(); IconLayer
 * calls the static drawScaled too, so both animations share it.
 */
package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.animation.model.ScaleTarget;
import app.value.IndicatorAnimator;
import ui.carousel.CarouselOptions;

/**
 * Draws an item of the scale animation in the colour and radius of the current frame.
 */
public class LineLayer extends BaseLayer {

    public LineLayer(Paint paint, CarouselOptions options) {
        super(paint, options);
    }

    public void draw(Canvas canvas, IndicatorAnimator value, int position, int x, int y) {
        drawScaled(this, canvas, value, position, x, y);
    }

    static void drawScaled(BaseLayer layer, Canvas canvas, IndicatorAnimator value, int position, int x, int y) {
        if (!(value instanceof ScaleTarget)) {
            return;
        }
        ScaleTarget target = (ScaleTarget) value;
        float radius = layer.options.getRightPadding();
        // Items that forward() returns null for keep the getRightPadding radius and the
        // getMinItems colour; the selecting item takes getRadius and getColor, the leaving one the
        // reverse pair.
        int color = layer.options.getMinItems();
        Boolean forward = layer.forward(position);
        if (forward != null) {
            radius = forward ? target.getRadius() : target.getReverseRadius();
            color = forward ? target.getColor() : target.getReverseColor();
        }
        // Set on every call because the paint keeps the last colour set on it.
        layer.paint.setColor(color);
        canvas.drawCircle(x, y, radius, layer.paint);
    }
}
