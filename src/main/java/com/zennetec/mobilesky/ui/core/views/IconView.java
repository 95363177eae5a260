package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import app.util.IconFont;
import app.util.ViewUtils;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.IconModel;
import timber.log.Timber;

public class IconView extends TextView {

	public IconView(Context context, AttributeSet attrs) {
		// The style applies as a theme overlay: the base view takes no default style resource.
		super(new ContextThemeWrapper(context, R.style.IconView), attrs);
	}

	/**
	 * Any non-null shape gives the circle drawable. Returns null when there is no shape or the
	 * drawable fails to load.
	 */
	private Drawable createBackgroundDrawable(IconModel model) {
		if (model.getShape() != null) {
			Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle);
			if (drawable != null) {
				// If a custom background color is set, apply it to the drawable
				if (TextUtils.isEmpty(model.getBackgroundColor())) {
					// No action needed
				} else {
					try {
						// parseColor throws on unrecognised strings; catching it leaves the circle
						// untinted.
						drawable.setColorFilter(Color.parseColor(model.getBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
					} catch (IllegalArgumentException e) {
						Timber.e(e);
					}
				}

				return drawable;
			}
		}

		return null;
	}

	/**
	 * Sets the icon represented by the passed icon model
	 *
	 * @param iconModel       Model to use
	 * @param withBackground  Whether to load a background or not
	 */
	public void bindModel(IconModel iconModel, boolean withBackground) {

		// A null model clears text, background and padding so a reused view shows nothing.
		if (iconModel == null) {
			this.setText("");
			this.setBackground(null);
			this.setPadding(0, 0, 0, 0);
			return;
		}

		// Load the requested typeface
		if (TextUtils.isEmpty(iconModel.getFontName())) {
			// A null or empty font name falls back to the APPLET icon font.
			this.setTypeface(IconFont.APPLET.load(getContext()));
		} else {
			this.setTypeface(IconFont.fromName(getContext(), iconModel.getFontName()));
		}

		// Assign font text & color
		this.setText(ViewUtils.codePointFromHex(iconModel.getValue()));
		// Color.WHITE is passed as the fallback font colour.
		this.setTextColor(ViewUtils.parseColor(iconModel.getFontColor(), Color.WHITE));

		// Conditionally create & assign the shape
		if (withBackground) {
			this.setBackground(this.createBackgroundDrawable(iconModel));
		} else {
			this.setBackground(null);
			// Autosize stays on if the same view is later bound with a background.
			TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
		}
	}

	public void setBackgroundLessIcon(IconModel iconModel) {
		this.bindModel(iconModel, false);
	}

	public void setIcon(IconModel iconModel) {
		this.bindModel(iconModel, true);
	}
}
