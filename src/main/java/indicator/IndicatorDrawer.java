/*
 * Paints one indicator per column onto a canvas at positions from PositionUtil, and turns a
 * finished tap into an item index for a listener. draw loops over the items, drawIndicator decides
 * whether each one is selected, and drawAnimated picks the OverlayRenderer method that matches the
 * configured animation type. Selected items go through drawAnimated only while an animator is set;
 * every other item is painted as a plain background.
 */
package indicator;

import android.graphics.Canvas;
import android.view.MotionEvent;

import app.value.IndicatorAnimator;

import app.animation.AnimationType;

import app.util.PositionUtil;

import overlay.OverlayRenderer;

import ui.carousel.CarouselOptions;

public class IndicatorDrawer {

    private CarouselOptions config;
    private OverlayRenderer painter;
    private OnIndicatorClickListener clickListener;
    private IndicatorAnimator animator;

    public IndicatorDrawer(CarouselOptions config) {
        this.config = config;
        this.painter = new OverlayRenderer(config);
    }

    private void drawIndicator(Canvas canvas, int position, int coordinateX, int coordinateY) {
        boolean isLooping = config.isLooping();
        int selectedPosition = config.getSelectedIndex();
        int lastPosition = config.getPageCount();
        int previousPosition = config.getMaxVisible();

        // Without looping, an item counts as selected at the selected index or the max-visible
        // index; with looping, at the selected index or the page count. The non-short-circuit |
        // gives the same result as || here.
        boolean isSelectedItem =
                (!isLooping && (position == selectedPosition || position == previousPosition))
                | (isLooping && (position == selectedPosition || position == lastPosition));

        // The origin is set before either branch so the painter draws at this item's coordinates.
        painter.setOrigin(position, coordinateX, coordinateY);

        // With no animator, a selected item falls back to the static selected background.
        if (animator == null || !isSelectedItem) {
            painter.drawBackground(canvas, isSelectedItem);
        } else {
            drawAnimated(canvas);
        }
    }

    private void drawAnimated(Canvas canvas) {
        // Each animation type maps to exactly one painter method fed the animator; NONE draws the
        // static selected background instead.
        AnimationType animation = config.getAlignment();

        switch (animation) {
            case NONE:
                painter.drawBackground(canvas, true);
                break;
            case COLOR:
                painter.drawArcs(canvas, animator);
                break;
            case SCALE:
                painter.drawPoints(canvas, animator);
                break;
            case WORM:
                painter.drawIcons(canvas, animator);
                break;
            case SLIDE:
                painter.drawGrid(canvas, animator);
                break;
            case FILL:
                painter.drawLabels(canvas, animator);
                break;
            case THIN_WORM:
                painter.drawText(canvas, animator);
                break;
            case DROP:
                painter.drawLines(canvas, animator);
                break;
            case SWAP:
                painter.drawMarkers(canvas, animator);
                break;
            case SCALE_DOWN:
                painter.drawShapes(canvas, animator);
                break;
        }
    }

    private void selectAtPosition(float coordinateX, float coordinateY) {
        if (clickListener != null) {
            int selectedPosition = PositionUtil.getPositionAt(config, coordinateX, coordinateY);
            // Negative results are dropped rather than passed to the listener.
            if (selectedPosition >= 0) {
                clickListener.onIndicatorClick(selectedPosition);
            }
        }
    }

    public void draw(Canvas canvas) {
        // A count of 0 or below draws nothing.
        int count = config.getColumnCount();

        for (int i = 0; i < count; i++) {
            drawIndicator(canvas, i,
                    PositionUtil.getCoordinateX(config, i),
                    PositionUtil.getCoordinateY(config, i));
        }
    }

    public void setClickListener(OnIndicatorClickListener listener) {
        clickListener = listener;
    }

    public void onTouchEvent(MotionEvent touchEvent) {
        if (touchEvent == null) {
            return;
        }

        // Only ACTION_UP selects an item; down and move events are ignored.
        if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            selectAtPosition(touchEvent.getX(), touchEvent.getY());
        }
    }

    /**
     * Passing null switches selected items back to static drawing.
     */
    public void setAnimator(IndicatorAnimator animator) {
        this.animator = animator;
    }

    public interface OnIndicatorClickListener {
        void onIndicatorClick(int position);
    }
}
