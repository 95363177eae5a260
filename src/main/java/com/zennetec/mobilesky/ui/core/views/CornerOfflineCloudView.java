package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.core2.OfflineModeManager;
import app.util.DrawableUtil;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.intune.R;

/**
 * A custom view designed to be placed in the corner of another UI element to indicate if an item has changes that are pending upload.
 */
public class CornerOfflineCloudView extends View {

	private final Paint backgroundPaint;
	private final Path cloudPath;
	private Drawable offlineIcon;

	protected OfflineModeManager offlineStatus;

	public CornerOfflineCloudView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.cloudPath = new Path();
		// The paint and path are created first because setupView colours the paint. setupView also
		// runs injection, which onDraw needs for offlineStatus.
		setupView();
	}

	private void setupView() {
		// Setup content description
		this.setContentDescription(this.getContext().getString(R.string.offline_change));

		// Setup background paint
		int paintColor = ContextCompat.getColor(this.getContext(), R.color.offline_modified_indicator_background);
		this.backgroundPaint.setColor(paintColor);
		this.backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		// Setup offline icon
		this.offlineIcon = DrawableUtil
				.getTintedDrawable(this.getContext(), R.color.offline_modified_indicator_foreground, R.drawable.ic_no_connectivity);

		// Perform dependency injection
		((SkyNowApp) this.getContext().getApplicationContext()).getAppComponent().inject(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn unless offline, so the view stays transparent while online.
		if (this.offlineStatus.isOffline()) {

			// The icon side is a third of the width. For example, width 90 gives a 30px icon.
			int roundedCorner = Math.round(((float) this.getWidth()) / 3.f);

			// Create cloud path
			this.cloudPath.reset();
			// The triangle runs top-left, bottom-right, top-right, filling the upper-right half.
			// It is rebuilt on each draw so it follows the current size.
			this.cloudPath.moveTo(0, 0);
			this.cloudPath.lineTo(this.getWidth(), this.getHeight());
			this.cloudPath.lineTo(this.getWidth(), 0);
			this.cloudPath.close();

			// Draw background and icon
			canvas.drawPath(this.cloudPath, this.backgroundPaint);

			// Centre the icon inside the corner triangle
			float cornerMidpointX = this.getWidth() - ((float) this.getWidth()) / 3.464f;
			float cornerMidpointY = ((float) this.getHeight()) / 3.464f;
			float roundedOffset = roundedCorner / 2.f;

			this.offlineIcon
					.setBounds(Math.round(cornerMidpointX - roundedOffset), Math.round(cornerMidpointY - roundedOffset),
							Math.round(cornerMidpointX + roundedOffset), Math.round(cornerMidpointY + roundedOffset));
			this.offlineIcon.draw(canvas);
		}
	}
}
