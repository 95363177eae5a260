package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.animation.model.ThinWormTarget;
import app.value.IndicatorAnimator;
import ui.carousel.CarouselOptions;

/**
 * Draws an item of the thin worm animation: the worm, with the frame's height across the axis.
 */
public class GridLayer extends BaseLayer {

    public GridLayer(Paint paint, CarouselOptions options) {
        super(paint, options);
    }

    public void draw(Canvas canvas, IndicatorAnimator value, int x, int y) {
        if (!(value instanceof ThinWormTarget)) {
            return;
        }
        ThinWormTarget target = (ThinWormTarget) value;
        LabelLayer.drawWorm(this, canvas, target, x, y, target.getHeight() / 2);
    }
}
