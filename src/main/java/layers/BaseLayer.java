package layers;

import android.graphics.Paint;

import ui.carousel.CarouselOptions;

/**
 * A layer of the map's indicator overlay: draws items with the renderer's shared paint from the
 * shared settings.
 */
abstract class BaseLayer {

    final Paint paint;
    final CarouselOptions options;

    BaseLayer(Paint paint, CarouselOptions options) {
        this.paint = paint;
        this.options = options;
    }

    /**
     * The value an animated item takes: the forward one on the item being selected, the reverse
     * one on the item being left, or none (null) on any other item. While dragging, the item being
     * selected is getPageCount and the one being left getSelectedIndex; otherwise they are
     * getSelectedIndex and getMaxVisible.
     */
    Boolean forward(int position) {
        int selecting = options.isLooping() ? options.getPageCount() : options.getSelectedIndex();
        int leaving = options.isLooping() ? options.getSelectedIndex() : options.getMaxVisible();
        if (position == selecting) {
            return Boolean.TRUE;
        } else if (position == leaving) {
            return Boolean.FALSE;
        }
        return null;
    }
}
