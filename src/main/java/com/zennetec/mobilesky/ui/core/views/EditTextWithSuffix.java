/*
 * An EditText that draws an extra suffix string just after the typed text, on the same baseline. A
 * pluggable SuffixStrategy decides after each text change whether the suffix shows. The watcher
 * and the suffix paint are set up once inflation finishes.
 */
package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.zennetec.sdk.mam.ui.views.EditText;

public class EditTextWithSuffix extends EditText {

	private String suffix = "";
	private TextPaint suffixPaint;

	private SuffixStrategy strategy;
	private boolean suffixVisible;


	public EditTextWithSuffix(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	private void setupTextPaint(int color) {
		this.suffixPaint = new TextPaint();
		this.suffixPaint.setColor(color);
		this.suffixPaint.setTextSize(this.getTextSize());
		this.suffixPaint.setTypeface(this.getTypeface());
		this.suffixPaint.setTextAlign(Paint.Align.LEFT);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (this.suffixVisible) {
			// The suffix x position is the width of the typed text, measured with the suffix paint
			// (which copies the text size and typeface), plus the left padding. For example, text
			// measuring 30px with 16px of padding puts the suffix at x=46.
			int suffixLocation = (int) this.suffixPaint.measureText(getText().toString()) + this.getPaddingLeft();
			canvas.drawText(suffix, suffixLocation, this.getBaseline(), this.suffixPaint);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The paint and the watcher are created together, so suffixVisible can only become true
		// once suffixPaint exists.
		this.setupTextPaint(this.getCurrentTextColor());
		this.addTextChangedListener(new SuffixTextWatcher());
	}


	public void setStrategy(SuffixStrategy strategy) {
		this.strategy = strategy;
	}


	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	/**
	 * Rebuilds the whole paint, taking the text size and typeface current at the time of this
	 * call.
	 */
	public void setSuffixColor(int color) {
		this.setupTextPaint(color);
	}


	public interface SuffixStrategy {
		boolean isSuffixVisible(String output);
	}


	private class SuffixTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Do nothing
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (EditTextWithSuffix.this.strategy != null) {
				EditTextWithSuffix.this.suffixVisible = EditTextWithSuffix.this.strategy.isSuffixVisible(s.toString());
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Do nothing
		}
	}
}
