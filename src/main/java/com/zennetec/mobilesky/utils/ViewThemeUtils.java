package com.zennetec.mobilesky.utils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Background helpers for list rows and cells.
 */
public final class ViewThemeUtils {

    /** How long the highlight of {@link #animateBackgroundColor} takes to fade out. */
    private static final long HIGHLIGHT_DURATION_MS = 1000L;

    /** The color a row is highlighted with before it fades to transparent. */
    private static final int HIGHLIGHT_COLOR = Color.argb(0x33, 0x80, 0x80, 0x80);

    private ViewThemeUtils() {
    }

    /**
     * Highlights the view and fades the highlight out, so a row the user comes back to stands
     * out for a moment. The background ends transparent.
     */
    public static void animateBackgroundColor(@NonNull View view) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), HIGHLIGHT_COLOR, Color.TRANSPARENT);
        animator.setDuration(HIGHLIGHT_DURATION_MS);
        animator.addUpdateListener(animation -> view.setBackgroundColor((int) animation.getAnimatedValue()));
        animator.start();
    }

    /** Gives the view the theme's touch feedback background (selectableItemBackground). */
    public static void setSelectableBackground(@NonNull View view) {
        Context context = view.getContext();
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
            view.setBackgroundResource(outValue.resourceId);
        }
    }
}
