package com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row layout of the activity stream whose drawable (its background) takes the colour of the
 * activity kind it shows.
 */
public class ActivityStreamLayout extends LinearLayout {

    public ActivityStreamLayout(Context context) {
        super(context);
    }

    public ActivityStreamLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityStreamLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tints the layout's drawable with the given colour; a layout without a drawable is left as
     * it is.
     */
    public void setDrawableColor(int color) {
        Drawable drawable = getBackground();
        if (drawable != null) {
            drawable.mutate().setTint(color);
        }
    }
}
