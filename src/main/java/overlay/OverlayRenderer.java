/*
 * Builds ten layer objects that share one anti-aliased fill Paint and one CarouselOptions, then
 * forwards each public draw call to a single layer along with the stored origin and scale.
 * setOrigin is the only writer of those three values, so it must be called before drawing; until
 * then all three are 0. The caller picks which draw methods run and in what order, and that order
 * decides which layer paints over which on the canvas.
 */
package overlay;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.value.IndicatorAnimator;

import layers.ArcLayer;
import layers.BackgroundLayer;
import layers.GridLayer;
import layers.IconLayer;
import layers.LabelLayer;
import layers.LineLayer;
import layers.MarkerLayer;
import layers.PointLayer;
import layers.ShapeLayer;
import layers.TextLayer;

import ui.carousel.CarouselOptions;

/**
 *
 *  Renders and draws different layers of the Overlay on the view
 *
 */

public class OverlayRenderer {
    /**
     * Origin and scale are stored as ints, so the caller must round any fractional position before
     * passing it in.
     */
    private int originX;
    private int originY;
    private int scale;
    private IconLayer iconLayer;
    private ShapeLayer shapeLayer;
    private TextLayer textLayer;
    private BackgroundLayer backgroundLayer;
    private ArcLayer arcLayer;
    private LabelLayer labelLayer;
    private LineLayer lineLayer;
    private PointLayer pointLayer;
    private GridLayer gridLayer;
    private MarkerLayer markerLayer;

    /**
     * The same Paint instance goes to all ten layers, starting in FILL style with anti-aliasing
     * on. Every layer is created here and no field is assigned again, so none of the null checks
     * in the draw methods can fail after construction.
     */
    public OverlayRenderer(CarouselOptions carouselOption) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        backgroundLayer = new BackgroundLayer(paint, carouselOption);
        arcLayer = new ArcLayer(paint, carouselOption);
        lineLayer = new LineLayer(paint, carouselOption);
        labelLayer = new LabelLayer(paint, carouselOption);
        pointLayer = new PointLayer(paint, carouselOption);
        shapeLayer = new ShapeLayer(paint, carouselOption);
        gridLayer = new GridLayer(paint, carouselOption);
        markerLayer = new MarkerLayer(paint, carouselOption);
        textLayer = new TextLayer(paint, carouselOption);
        iconLayer = new IconLayer(paint, carouselOption);
    }

    /**
     * This is the only draw method that takes isRtl, which it passes to its layer between originX
     * and originY.
     */
    public void drawBackground(Canvas canvas, boolean isRtl) {
        if (arcLayer != null) {
            backgroundLayer.draw(canvas, originX, isRtl, originY, scale);
        }
    }

    public void drawArcs(Canvas canvas, IndicatorAnimator indicatorAnimator) {
        if (arcLayer != null) {
            arcLayer.draw(canvas,indicatorAnimator, originX, originY, scale);
        }
    }

    /**
     * Passes originY and scale but not originX; drawGrid, drawText and drawIcons do the same.
     */
    public void drawLines(Canvas canvas,IndicatorAnimator indicatorAnimator ) {
        if (markerLayer != null) {
            markerLayer.draw(canvas,indicatorAnimator,originY, scale);
        }
    }

    public void drawLabels(Canvas canvas,IndicatorAnimator indicatorAnimator) {
        if (shapeLayer != null) {
            shapeLayer.draw(canvas,indicatorAnimator,originX, originY, scale);
        }
    }

    public void drawPoints(Canvas canvas,IndicatorAnimator indicatorAnimator) {
        if (lineLayer != null) {
            lineLayer.draw(canvas,indicatorAnimator,originX, originY, scale);
        }
    }

    public void drawShapes(Canvas canvas,IndicatorAnimator indicatorAnimator) {
        if (iconLayer != null) {
            iconLayer.draw(canvas,indicatorAnimator,originX, originY, scale);
        }
    }

    public void drawGrid(Canvas canvas,IndicatorAnimator indicatorAnimator) {
        if (pointLayer != null) {
            pointLayer.draw(canvas,indicatorAnimator,originY, scale);
        }
    }

    public void drawMarkers(Canvas canvas,IndicatorAnimator indicatorAnimator) {
        if (textLayer != null) {
            textLayer.draw(canvas,indicatorAnimator,originX, originY, scale);
        }
    }

    public void drawText(Canvas canvas,IndicatorAnimator indicatorAnimator) {
        if (gridLayer != null) {
            gridLayer.draw(canvas,indicatorAnimator,originY, scale);
        }
    }

    public void drawIcons(Canvas canvas,IndicatorAnimator indicatorAnimator) {
        if (labelLayer != null) {
            labelLayer.draw(canvas,indicatorAnimator,originY, scale);
        }
    }

    /**
     * Stores the values that every later draw call uses. For example, setOrigin(100, 200, 2) makes
     * each layer draw with originY 200 and scale 2.
     */
    public void setOrigin(int originX, int originY, int scale) {
        this.originX = originX;
        this.originY = originY;
        this.scale = scale;
    }
}
