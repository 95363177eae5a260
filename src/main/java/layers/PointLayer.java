package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.animation.model.SlideTarget;
import app.value.IndicatorAnimator;
import ui.carousel.CarouselOptions;
import ui.carousel.Orientation;

/**
 * Draws an item of the slide animation: the item in the unselected colour, then the selected
 * marker at the frame's coordinate.
 */
public class PointLayer extends BaseLayer {

    public PointLayer(Paint paint, CarouselOptions options) {
        super(paint, options);
    }

    public void draw(Canvas canvas, IndicatorAnimator value, int x, int y) {
        if (!(value instanceof SlideTarget)) {
            return;
        }
        int coordinate = ((SlideTarget) value).getCoordinate();
        int radius = options.getRightPadding();
        paint.setColor(options.getMaxItems());
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(options.getMinItems());
        if (options.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(coordinate, y, radius, paint);
        } else {
            canvas.drawCircle(x, coordinate, radius, paint);
        }
    }
}
