package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * A text view that cuts text which does not fit off at its end with an ellipsis.
 */
public class EllipsizedTextView extends TextView {

	public EllipsizedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEllipsize(TextUtils.TruncateAt.END);
	}
}
