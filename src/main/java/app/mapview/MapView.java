/*
 * Passes drawing, touch handling, click listening, animator setup, measuring and attribute parsing
 * on to an indicator drawer, a measurer and an attribute parser. The constructor creates one
 * CarouselOptions and gives that same object to the drawer and the parser. projectPoint passes it
 * to the measurer on every call.
 */
package app.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import app.value.IndicatorAnimator;

import indicator.AttributeParser;
import indicator.IndicatorDrawer;
import indicator.IndicatorMeasurer;

import ui.carousel.CarouselOptions;

public class MapView {

    private CarouselOptions mapState;
    private IndicatorDrawer renderer;
    private IndicatorMeasurer projector;
    private AttributeParser attributesLoader;

    /**
     * mapState has to exist before the drawer and parser are built, because both receive it in
     * their constructors.
     */
    public MapView() {
        mapState = new CarouselOptions();

        renderer = new IndicatorDrawer(mapState);
        projector = new IndicatorMeasurer();
        attributesLoader = new AttributeParser(this.mapState);
    }

    public void draw(Canvas canvas) {

        renderer.draw(canvas);
    }

    public CarouselOptions getMapState() {
        if (mapState == null) {
            mapState = new CarouselOptions();
        }

        return mapState;
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        attributesLoader.parse(context, attrs);
    }

    /**
     * Hands the stored options and both measure specs to the measurer and returns the width and
     * height pair it produces.
     */
    public Pair<Integer, Integer> projectPoint(int widthMeasureSpec, int heightMeasureSpec) {

        return projector.measure(mapState, widthMeasureSpec, heightMeasureSpec);
    }

    public void setGestureListener(IndicatorDrawer.OnIndicatorClickListener listener) {

        renderer.setClickListener(listener);
    }

    public void onTouchEvent(MotionEvent event) {

        renderer.onTouchEvent(event);
    }

    public void addOverlay(IndicatorAnimator animator) {
        renderer.setAnimator(animator);
    }
}
