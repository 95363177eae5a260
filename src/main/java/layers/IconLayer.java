package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.value.IndicatorAnimator;
import ui.carousel.CarouselOptions;

/**
 * Draws an item of the scale down animation, as the scale animation's layer does.
 */
public class IconLayer extends BaseLayer {

    public IconLayer(Paint paint, CarouselOptions options) {
        super(paint, options);
    }

    public void draw(Canvas canvas, IndicatorAnimator value, int position, int x, int y) {
        LineLayer.drawScaled(this, canvas, value, position, x, y);
    }
}
