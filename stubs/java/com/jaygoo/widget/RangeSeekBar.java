// Stand-in for RangeSeekBar's two-thumb seek bar (the library is not served here): it keeps the range, the two progress values, the step count and the listener; it draws no thumbs.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RangeSeekBar extends View {

    private float minProgress = 0f;
    private float maxProgress = 100f;
    private float leftProgress = 0f;
    private float rightProgress = 100f;
    private float steps;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A range with min not below max is ignored. */
    public void setRange(float min, float max) {
        if (min >= max) {
            return;
        }
        minProgress = min;
        maxProgress = max;
        setProgress(leftProgress, rightProgress);
    }

    /** Both values are kept inside the range, the left one not past the right one. */
    public void setProgress(float leftValue, float rightValue) {
        float left = Math.max(minProgress, Math.min(maxProgress, leftValue));
        float right = Math.max(minProgress, Math.min(maxProgress, rightValue));
        leftProgress = Math.min(left, right);
        rightProgress = Math.max(left, right);
        if (listener != null) {
            listener.onRangeChanged(this, leftProgress, rightProgress, false);
        }
    }

    /** The step the thumbs move by (the filter's step size). */
    public void setSteps(float steps) {
        this.steps = steps;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }
}
