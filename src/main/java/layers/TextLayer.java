package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.animation.model.SwapTarget;
import app.value.IndicatorAnimator;
import ui.carousel.CarouselOptions;
import ui.carousel.Orientation;

/**
 * Draws an item of the swap animation: the item being left carries the selected marker to the
 * frame's coordinate, the item being selected moves the other way in the unselected colour.
 */
public class TextLayer extends BaseLayer {

    public TextLayer(Paint paint, CarouselOptions options) {
        super(paint, options);
    }

    public void draw(Canvas canvas, IndicatorAnimator value, int position, int x, int y) {
        if (!(value instanceof SwapTarget)) {
            return;
        }
        SwapTarget target = (SwapTarget) value;
        int coordinate = target.getCoordinate();
        int color = options.getMaxItems();
        Boolean forward = forward(position);
        if (forward != null) {
            coordinate = forward ? target.getReverseCoordinate() : target.getCoordinate();
            color = forward ? options.getMaxItems() : options.getMinItems();
        }
        paint.setColor(color);
        if (options.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(coordinate, y, options.getRightPadding(), paint);
        } else {
            canvas.drawCircle(x, coordinate, options.getRightPadding(), paint);
        }
    }
}
