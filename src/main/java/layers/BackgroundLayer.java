package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.animation.AnimationType;
import ui.carousel.CarouselOptions;

/**
 * Draws an item with no animation: the selected colour on the selected item, the unselected one
 * elsewhere; a ring instead of a dot for the unselected items of the fill animation; the radius
 * scaled on the unselected items of the scale animation and on the selected item of scale down.
 */
public class BackgroundLayer extends BaseLayer {

    private final Paint strokePaint = new Paint();

    public BackgroundLayer(Paint paint, CarouselOptions options) {
        super(paint, options);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    public void draw(Canvas canvas, int position, boolean isSelected, int x, int y) {
        float radius = options.getRightPadding();
        AnimationType type = options.getAlignment();
        if (type == AnimationType.SCALE && !isSelected) {
            radius *= options.getScaleFactor();
        } else if (type == AnimationType.SCALE_DOWN && isSelected) {
            radius *= options.getScaleFactor();
        }

        boolean selected = position == options.getSelectedIndex();
        Paint itemPaint = paint;
        if (type == AnimationType.FILL && !selected) {
            itemPaint = strokePaint;
            itemPaint.setStrokeWidth(options.getItemSpacing());
        }
        itemPaint.setColor(selected ? options.getMinItems() : options.getMaxItems());
        canvas.drawCircle(x, y, radius, itemPaint);
    }
}
