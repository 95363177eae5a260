/*
 * A two-button toggle between intersection and union filter modes. Both buttons route through
 * setFilterMode, which ignores the current mode; otherwise it stores the new mode, repaints and
 * notifies the listener. Repainting tints the selected button white and the other with the primary
 * color, and picks a left or right background shape tinted in that same color. The primary color
 * comes from themeColors once set, otherwise from a color resource.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;

import databinding.FilterModeSwitcherBinding;
import app.theme.ThemeColors2;

public class FilterModeSwitcher extends LinearLayout {
    private FilterModeSwitcherBinding binding;

    private FilterMode filterMode;

    private FilterModeListener listener;
    private ThemeColors2 themeColors;

    public interface FilterModeListener {
        void onFilterModeChanged(FilterMode filterMode);
    }

    public FilterModeSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The mode is set before initViews because initViews ends with updateAppearance, which
        // reads it.
        filterMode = FilterMode.getDefault();

        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        binding = FilterModeSwitcherBinding.inflate(layoutInflater, this, true);

        binding.intersectionButton.setOnClickListener(this::onIntersectionClicked);
        binding.unionButton.setOnClickListener(this::onUnionClicked);

        updateAppearance();
    }

    private void onIntersectionClicked(View view) {
        setFilterMode(FilterMode.INTERSECTION);
    }

    private void onUnionClicked(View view) {
        setFilterMode(FilterMode.UNION);
    }

    private void updateAppearance() {
        int primaryColor = themeColors != null ?
                themeColors.getPrimaryColor() : ContextCompat.getColor(getContext(), R.color.primary_color);

        Drawable drawable;

        // The intersection mode uses the left background shape and every other mode uses the right
        // one, so any mode other than INTERSECTION is drawn like UNION.
        if (filterMode == FilterMode.INTERSECTION) {
            binding.intersectionButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));
            binding.unionButton.setColorFilter(primaryColor);

            drawable = getResources().getDrawable(com.zennetec.requestor.mam.intune.R.drawable.ic_bg_filter_mode_left, null);

        } else {
            binding.intersectionButton.setColorFilter(primaryColor);
            binding.unionButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.white));

            drawable = getResources().getDrawable(com.zennetec.requestor.mam.intune.R.drawable.ic_bg_filter_mode_right, null);
        }

        drawable.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        setBackground(drawable);
    }

    public void setFilterMode(FilterMode filterMode) {
        // Setting the current mode again does nothing, so a listener that calls back with the same
        // mode does not loop. Mode changes made in code notify the listener just as clicks do.
        if (this.filterMode != filterMode) {
            this.filterMode = filterMode;

            updateAppearance();

            if (listener != null) {
                listener.onFilterModeChanged(filterMode);
            }
        }
    }

    public void setOnFiltersModeChangeListener(FilterModeListener listener) {
        // Only one listener is held; a new one replaces the previous, and null turns notification
        // off.
        this.listener = listener;
    }

    public void setThemeColors(ThemeColors2 themeColors) {
        // Repaints at once so the new primary color applies without waiting for a mode change.
        this.themeColors = themeColors;

        updateAppearance();
    }
}
