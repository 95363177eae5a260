/*
 * Shows a progress display built from an inflated layout holding a title, a subtitle and a
 * progress bar. The progress value comes from an optional XML integer attribute or from
 * setProgress. refreshLabel reads the shared progress field: 0 shows only the bar, a positive
 * value shows the number in the subtitle with all three views visible, and a negative value hides
 * all of them. The first refresh is deferred by delayMillis through a Handler, while setProgress
 * clamps to 0–100 and refreshes at once.
 */
package com.zennetec.nowviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding2.ProgressBarLayoutBinding;

import res.ProgressViewStyleable;

public class ProgressView extends ConstraintLayout {

    private ProgressBarLayoutBinding binding;
    /**
     * -1 marks "no progress set"; refreshLabel hides everything for any negative value.
     */
    private int progress = -1;
    /**
     * Read only once, inside initialize during construction, so changing it afterwards does not
     * move the first delayed refresh.
     */
    long delayMillis = 1500;

    public ProgressView(Context context) {
        super(context);
        initialize(context, null);
    }

    public ProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context, attributeSet);
    }

    private void initialize(Context context, AttributeSet attributeSet) {
        // Inflates with no parent; the root is attached by addView further down.
        binding = ProgressBarLayoutBinding.inflate(LayoutInflater.from(getContext()));

        // Builds a label with a fresh generated id, e.g. "progressBar: 42" for id 42, so each
        // instance gets its own text even though the bar is excluded from accessibility.
        String contentDescription = String.format("%s: %s", "progressBar", View.generateViewId());
        binding.progressBar.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.progressBar.setContentDescription(contentDescription);

        if (attributeSet != null) {
            TypedArray styledAttributes = context.getTheme().
                    obtainStyledAttributes(attributeSet, ProgressViewStyleable.attributes, 0, 0);
            try {
                // Falls back to -1 when the attribute is absent; recycle sits in finally so the
                // TypedArray is released even if reading throws.
                progress = styledAttributes.getInteger(ProgressViewStyleable.progressIndex, -1);
            }
            finally {
                styledAttributes.recycle();
            }
        }

        // Hides all three views first, so nothing shows until the delayed refresh or a setProgress
        // call.
        setViewsVisibility(GONE);

        addView(binding.getRoot());

        // Show the initial progress state only after a short delay
        new Handler().postDelayed(this::onDelayElapsed, delayMillis);
    }

    private void onDelayElapsed() {
        refreshLabel();
    }

    private void refreshLabel() {
        // Example: progress 0 leaves only the bar; 42 shows "42" plus the title and the bar; -1
        // hides all three.
        if (progress == 0) {
            setViewsVisibility(GONE);
            binding.progressBar.setVisibility(VISIBLE);
        }
        else if (progress > 0) {
            binding.subtitleText.setText(String.valueOf(progress));
            setViewsVisibility(VISIBLE);
        }
        else {
            setViewsVisibility(GONE);
        }
    }

    private void setViewsVisibility(int visibility) {
        binding.subtitleText.setVisibility(visibility);
        binding.titleText.setVisibility(visibility);
        binding.progressBar.setVisibility(visibility);
    }

    /**
     * Clamps before storing, e.g. -5 becomes 0 (bar only), 150 becomes 100, and 42 stays 42. The
     * delayed callback from initialize still fires later and repaints with whatever value is
     * current then.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress > 100 ? 100 : progress;
        refreshLabel();
    }
}
