package com.zennetec.mobilesky.ui.documents.templates.map;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager for the card carousel that draws the cards smaller the further they are
 * from the middle of the list, so the centred card stands out.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    // How much a card at the edge of the list shrinks
    private static final float SHRINK_AMOUNT = 0.1f;
    // Fraction of the width, from the middle, over which cards shrink
    private static final float SHRINK_DISTANCE = 0.9f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        if (getOrientation() == HORIZONTAL) {
            scaleChildren();
        }
        return scrolled;
    }

    private void scaleChildren() {
        float midpoint = getWidth() / 2f;
        float end = SHRINK_DISTANCE * midpoint;
        if (end <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childMidpoint = (getDecoratedRight(child) + getDecoratedLeft(child)) / 2f;
            float distance = Math.min(end, Math.abs(midpoint - childMidpoint));
            float scale = 1f - SHRINK_AMOUNT * distance / end;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
