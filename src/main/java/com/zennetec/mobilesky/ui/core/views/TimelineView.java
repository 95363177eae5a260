package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal bar split into coloured sections, each as wide as its share of the total duration
 * (the debug drawer's transaction timeline).
 */
public class TimelineView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<Section> sections = new ArrayList<>();

	public TimelineView(Context context) {
		super(context);
	}

	public TimelineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces the sections, drawn left to right in list order.
	 */
	public void setTimelineViewSections(List<Section> sections) {
		this.sections = sections != null ? new ArrayList<>(sections) : new ArrayList<>();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long total = 0;
		for (Section section : sections) {
			total += Math.max(0, section.getDuration());
		}
		if (total == 0) {
			return;
		}
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float bottom = getHeight() - getPaddingBottom();
		for (Section section : sections) {
			float sectionWidth = width * Math.max(0, section.getDuration()) / total;
			paint.setColor(section.getColor());
			canvas.drawRect(left, top, left + sectionWidth, bottom, paint);
			left += sectionWidth;
		}
	}

	/**
	 * One part of the timeline: its colour and its duration in milliseconds.
	 */
	public static class Section {
		private final int color;
		private final long duration;

		public Section(int color, long duration) {
			this.color = color;
			this.duration = duration;
		}

		public int getColor() {
			return color;
		}

		public long getDuration() {
			return duration;
		}
	}
}
