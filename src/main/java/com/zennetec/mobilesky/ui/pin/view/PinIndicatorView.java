package com.zennetec.mobilesky.ui.pin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.theme.ThemeColors2;

/**
 * One dot per PIN digit: the digits typed so far are filled, the rest stay hollow. After a wrong
 * PIN every dot shows the error colour until the next digit is typed.
 */
public class PinIndicatorView extends LinearLayout {

    private static final int DOT_SIZE_DP = 14;
    private static final int DOT_MARGIN_DP = 8;

    private int fillColor = Color.DKGRAY;
    private int errorColor = Color.RED;
    private int pinLength;
    private int entered;
    private boolean error;

    public PinIndicatorView(Context context) {
        this(context, null);
    }

    public PinIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setColors(ThemeColors2 colors) {
        if (colors != null) {
            fillColor = colors.getPrimaryColor();
            errorColor = colors.getDestructive();
        }
        updateDots();
    }

    public void showError(boolean show) {
        error = show;
        updateDots();
    }

    /**
     * The number of dots, one per digit of a full PIN.
     */
    public void setPinLength(int length) {
        if (length == pinLength) return;
        pinLength = length;
        removeAllViews();
        int size = dp(DOT_SIZE_DP);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(dp(DOT_MARGIN_DP), 0, dp(DOT_MARGIN_DP), 0);
            addView(dot, params);
        }
        updateDots();
    }

    /**
     * The digits typed so far; a new digit clears the error colour.
     */
    public void setPinText(String pin) {
        int count = pin == null ? 0 : pin.length();
        if (count > entered) {
            error = false;
        }
        entered = count;
        updateDots();
    }

    private void updateDots() {
        int color = error ? errorColor : fillColor;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(dp(2), color);
            dot.setColor(i < entered || error ? color : Color.TRANSPARENT);
            getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
