package com.zennetec.mobilesky.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import input.InputUtils;

/**
 * A {@link RecyclerView.ItemDecoration} which adds a divider between the items
 * in a {@link RecyclerView} based on the specified drawable.
 */
public class DrawableDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Scratch rectangle reused for every child, so drawing allocates nothing per child.
     */
    private final Rect bounds = new Rect();

    /**
     * Only the public constructor sets this. After the protected one it stays null, and with the
     * default getItemDivider no space is reserved and nothing is drawn.
     */
    private Drawable divider;
    private int orientation;
    private boolean showLastDivider;

    /**
     * Creates a {@link DrawableDividerItemDecoration} with the specified {@code drawable} between items
     * in the {@link RecyclerView}.
     *
     * @param drawable
     *            The {@link Drawable} for the divider.
     * @param orientation
     *            The {@link LinearLayout#HORIZONTAL} or {@link LinearLayout#VERTICAL} orientation
     *            of your {@link RecyclerView}'s {@link RecyclerView.LayoutManager}.
     */
    public DrawableDividerItemDecoration(Drawable drawable, int orientation) {
        this.divider = drawable;
        // Throws IllegalArgumentException if invalid.
        setOrientation(orientation);
    }

    /**
     * For subclasses of {@link DrawableDividerItemDecoration} that will use non-identical dividers (i.e. it
     * returns different values from {@link #getItemDivider(RecyclerView, View)}).
     *
     * @param orientation
     *            The {@link LinearLayout#HORIZONTAL} or {@link LinearLayout#VERTICAL} orientation
     *            of your {@link RecyclerView}'s {@link RecyclerView.LayoutManager}.
     */
    protected DrawableDividerItemDecoration(int orientation) {
        // Throws IllegalArgumentException if invalid.
        setOrientation(orientation);
    }

    private int getLastItemIndex(RecyclerView parent) {
        // Any layout manager other than FlexboxLayoutManager throws ClassCastException here.
        FlexboxLayoutManager layoutManager = ((FlexboxLayoutManager) parent.getLayoutManager());
        // Size minus one, so an empty list gives -1.
        return layoutManager.getFlexLines().size() - 1;
    }

    /**
     * Draws horizontal dividers along columns of {@link RecyclerView} items.
     * @param c
     *            The {@link Canvas} which {@link RecyclerView} is drawing its children.
     * @param parent
     *            The {@link RecyclerView} which holds elements we're drawing the {@link #divider} around.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Pairs with restore() at the end, which undoes the clip for later drawing.
        c.save();
        final int top;
        final int bottom;
        // With clipToPadding, dividers span only the padded area, and the clip keeps them out of
        // the padding.
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            Drawable itemDivider = getItemDivider(parent, child);
            if (itemDivider == null) continue;

            parent.getDecoratedBoundsWithMargins(child, bounds);
            // translationX keeps the divider with animating items. Example: bounds.right 300,
            // translation 0 and intrinsic width 2 give a divider from 298 to 300.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - itemDivider.getIntrinsicWidth();
            itemDivider.setBounds(left, top, right, bottom);
            itemDivider.draw(c);
        }
        c.restore();
    }

    /**
     * Draws vertical dividers across rows of {@link RecyclerView} items.
     * @param c
     *            The {@link Canvas} which {@link RecyclerView} is drawing its children.
     * @param parent
     *            The {@link RecyclerView} which holds elements we're drawing the {@link #divider} around.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        c.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(),
                    right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        // getChildCount() covers attached views only, so indices below are child positions, not
        // adapter positions.
        int count = parent.getChildCount();

        // On tablets with a Flexbox layout, count stays the child count unless showLastDivider is
        // set. In that case it becomes the Flexbox list size minus one, capped at the child count.
        if (InputUtils.isTablet(parent.getContext()) && parent.getLayoutManager() instanceof FlexboxLayoutManager) {
            if (showLastDivider) {
                count = Math.min(getLastItemIndex(parent), count);
            }
        } else {
            // Caps count at the adapter's item count when there are fewer items than attached
            // views.
            if (parent.getAdapter() != null && parent.getAdapter().getItemCount() < count) {
                count = parent.getAdapter().getItemCount();
            }
            // With showLastDivider true, the last counted child gets no divider. Example: 5
            // children and 5 items give dividers under children 0 to 3.
            if (showLastDivider) {
                count -= 1;
            }

          }
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);

            Drawable itemDivider = getItemDivider(parent, child);
            if (itemDivider == null) continue;

            parent.getDecoratedBoundsWithMargins(child, bounds);
            // The divider fills the bottom strip reserved by getItemOffsets, and translationY
            // keeps it with animating items.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - itemDivider.getIntrinsicHeight();
            itemDivider.setBounds(left, top, right, bottom);
            itemDivider.draw(c);
        }
        c.restore();
    }

    /**
     * Returns the {@link Drawable} to use for dividing the specified {@code child}, which is a part
     * of the {@code parent} {@link RecyclerView}.
     */
    protected Drawable getItemDivider(RecyclerView parent, View child) {
        // Subclasses return null for a child to give it neither reserved space nor a divider.
        return divider;
    }

    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }

    /**
     * Sets the orientation for this divider. This should be called if
     * {@link RecyclerView.LayoutManager} changes orientation.
     *
     * @param orientation {@link LinearLayout#HORIZONTAL} or {@link LinearLayout#VERTICAL}
     */
    public void setOrientation(int orientation) {
        // Only HORIZONTAL and VERTICAL are accepted. The field keeps its old value when this
        // throws.
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves the divider's intrinsic height below each item for VERTICAL, or its width to
        // the right for HORIZONTAL. This applies to every item, including one whose divider
        // drawVertical skips.
        Drawable itemDivider = getItemDivider(parent, view);
        if (itemDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, itemDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, itemDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager nothing is drawn. onDraw runs before the item views, so items
        // paint over the dividers.
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (orientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
