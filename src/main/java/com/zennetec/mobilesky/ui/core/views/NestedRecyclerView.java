package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.recyclerview.widget.RecyclerView;

public class NestedRecyclerView extends RecyclerView implements NestedScrollingParent2 {

	/**
	 * This works with nestedScrollTarget: both are set when a nested scroll is accepted or
	 * stopped.
	 */
	private boolean interceptEnabled = true;

	// Tracks the nested scroll axes accepted by this parent
	private NestedScrollingParentHelper scrollingParentHelper;
	private View nestedScrollTarget;

	public NestedRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHelper();
	}

	private void initHelper() {
		this.scrollingParentHelper = new NestedScrollingParentHelper(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		// Interception is skipped only while a child is tracked and still scrolling. Once the
		// child hits its end, normal interception resumes.
		if ( this.nestedScrollTarget  != null &&  this.interceptEnabled) {
			// Don't intercept touch events while a nested child is scrolling
			return false;
		} else {
			return super.onInterceptTouchEvent(e);
		}
	}

	@Override
	public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
		// The type argument is dropped and the older overload is used.
		super.onNestedPreScroll(target, dx, dy, consumed);
	}

	@Override
	public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
		// Only handle scrolls from the tracked nested target
		if (target != this.nestedScrollTarget) {
			return;
		}

		// Did the nested child scroll?
		if (dyConsumed != 0) {
			// Yes, keep letting the child handle the touch events
			this.interceptEnabled = true;
		} else {

			// Was scroll left unconsumed (i.e. the child hit its end)?
			if (dyUnconsumed != 0) {

				// Yes, let the target's parent intercept touch events again
				this.interceptEnabled = false;
				// The target's own parent may intercept again from here.
				ViewParent parent = target.getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(false);
				}
			}
		}
	}

	@Override
	public void onNestedScrollAccepted(View child, View target, int axes, int type) {
		this.scrollingParentHelper.onNestedScrollAccepted(child, target, axes, type);
		this.nestedScrollTarget = target;
		this.interceptEnabled = true;
	}

	@Override
	public void onStopNestedScroll(View target, int type) {
		this.scrollingParentHelper.onStopNestedScroll(target, type);
		this.nestedScrollTarget = null;
		this.interceptEnabled = false;
	}

	@Override
	public boolean onStartNestedScroll(View child, View target, int axes, int type) {
		// Only vertical nested scrolls are accepted; horizontal ones never reach
		// onNestedScrollAccepted.
		return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
	}
}
