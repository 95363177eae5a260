package layers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.animation.model.AnimationTarget;
import app.value.IndicatorAnimator;
import ui.carousel.CarouselOptions;
import ui.carousel.Orientation;

/**
 * Draws an item of the worm animation: the item in the unselected colour, then the stretched
 * marker between the frame's start and end edges.
 */
public class LabelLayer extends BaseLayer {

    public LabelLayer(Paint paint, CarouselOptions options) {
        super(paint, options);
    }

    public void draw(Canvas canvas, IndicatorAnimator value, int x, int y) {
        if (!(value instanceof AnimationTarget)) {
            return;
        }
        int radius = options.getRightPadding();
        drawWorm(this, canvas, (AnimationTarget) value, x, y, radius);
    }

    /**
     * Across the axis the marker is two half-heights high around the item's centre.
     */
    static void drawWorm(BaseLayer layer, Canvas canvas, AnimationTarget target, int x, int y, int halfHeight) {
        int radius = layer.options.getRightPadding();
        RectF rect = new RectF();
        if (layer.options.getOrientation() == Orientation.HORIZONTAL) {
            rect.left = target.getStartValue();
            rect.right = target.getEndValue();
            rect.top = y - halfHeight;
            rect.bottom = y + halfHeight;
        } else {
            rect.left = x - halfHeight;
            rect.right = x + halfHeight;
            rect.top = target.getStartValue();
            rect.bottom = target.getEndValue();
        }
        layer.paint.setColor(layer.options.getMaxItems());
        canvas.drawCircle(x, y, radius, layer.paint);
        layer.paint.setColor(layer.options.getMinItems());
        canvas.drawRoundRect(rect, radius, radius, layer.paint);
    }
}
