package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.animation.model.DropTarget;
import app.value.IndicatorAnimator;
import ui.carousel.CarouselOptions;
import ui.carousel.Orientation;

/**
 * Draws an item of the drop animation: the item in the unselected colour, then the dropping
 * marker at the frame's place and radius.
 */
public class MarkerLayer extends BaseLayer {

    public MarkerLayer(Paint paint, CarouselOptions options) {
        super(paint, options);
    }

    public void draw(Canvas canvas, IndicatorAnimator value, int x, int y) {
        if (!(value instanceof DropTarget)) {
            return;
        }
        DropTarget target = (DropTarget) value;
        paint.setColor(options.getMaxItems());
        canvas.drawCircle(x, y, options.getRightPadding(), paint);
        paint.setColor(options.getMinItems());
        if (options.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(target.getWidth(), target.getHeight(), target.getRadius(), paint);
        } else {
            canvas.drawCircle(target.getHeight(), target.getWidth(), target.getRadius(), paint);
        }
    }
}
