/*
 * Shows a placeholder row of four cards whose background colour pulses between two loading
 * colours. startShimmer builds and starts an endlessly reversing animator, and stopAnimation ends
 * it and drops it. The section adapter calls startShimmer on bind and stopAnimation when the row
 * leaves the window.
 */
package app.carousel;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zennetec.mobilesky.utils.BindingViewHolder;
import com.zennetec.requestor.mam.intune.R;

import app.databinding.LoadingSectionBinding;

public class LoadingSectionViewHolder extends BindingViewHolder<LoadingSectionBinding> {

    /**
     * Null when no animation is held; stopAnimation checks this, so repeated calls do nothing.
     */
    private ValueAnimator animator = null;

    public LoadingSectionViewHolder(LoadingSectionBinding binding) {
        super(binding);
    }

    public void stopAnimation() {
        if (null != animator) {
            animator.end();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    public void startShimmer() {
        // Each call builds a new description from a freshly generated view id while the layout
        // stays hidden from accessibility services.
        String contentDescription = String.format("shimmerLayout: %s", View.generateViewId());
        binding.shimmerLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        binding.shimmerLayout.setContentDescription(contentDescription);

        int colorFrom = ContextCompat.getColor(binding.getRoot().getContext(), R.color.loading_animation_from);
        int colorTo = ContextCompat.getColor(binding.getRoot().getContext(), R.color.loading_animation_to);

        // ArgbEvaluator blends the two colours channel by channel; with a 1000 ms duration and
        // REVERSE repeat, one full from-to-from cycle takes two seconds.
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // All four cards take the same animated value on each frame, so they pulse in
                // step.
                binding.firstCard.setCardBackgroundColor((int) valueAnimator.getAnimatedValue());
                binding.secondCard.setCardBackgroundColor((int) valueAnimator.getAnimatedValue());
                binding.thirdCard.setCardBackgroundColor((int) valueAnimator.getAnimatedValue());
                binding.fourthCard.setCardBackgroundColor((int) valueAnimator.getAnimatedValue());
            }
        });

        animator.start();
    }
}
