/*
 * Casts the frame to ColorTarget, picks the item's colour through forward() and fills a circle of
 * getRightPadding radius with the paint BaseLayer keeps.
 */
package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.animation.model.ColorTarget;
import app.value.IndicatorAnimator;
import ui.carousel.CarouselOptions;

/**
 * Draws an item of the colour animation in the colour of the current frame.
 */
public class ArcLayer extends BaseLayer {

    public ArcLayer(Paint paint, CarouselOptions options) {
        super(paint, options);
    }

    public void draw(Canvas canvas, IndicatorAnimator value, int position, int x, int y) {
        // A frame of any other type draws nothing for this item.
        if (!(value instanceof ColorTarget)) {
            return;
        }
        ColorTarget target = (ColorTarget) value;
        // Items neither selecting nor leaving keep getMinItems.
        int color = options.getMinItems();
        Boolean forward = forward(position);
        if (forward != null) {
            color = forward ? target.getColor() : target.getReverseColor();
        }
        paint.setColor(color);
        canvas.drawCircle(x, y, options.getRightPadding(), paint);
    }
}
