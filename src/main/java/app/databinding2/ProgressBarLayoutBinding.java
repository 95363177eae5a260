/*
 * View binding for a ConstraintLayout that holds a progress bar and title and subtitle text views.
 * Both inflate overloads load the layout and pass the root view to bind. bind looks up each
 * required child by ID and either builds the binding or throws naming the missing child.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.sdk.mam.ui.views.TextView;

import ui.common.LayoutIds;
import ui.common.ViewIds;

public final class ProgressBarLayoutBinding implements ViewBinding {
    /**
     * This is the same object as the public root field, because bind passes the cast root view for
     * both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private ProgressBarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
                                     @NonNull TextView titleText, @NonNull TextView subtitleText,
                                     @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.root = root;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressBarLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so it can still supply layout parameters.
        // The view is then added by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.secondaryLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressBarLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the child being looked up, so a failed lookup reports the first missing
        // view. The lookups run in this order: progress bar, title, subtitle.
        int id;
        missingId:
        {
            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = ViewIds.progressTitle;
                com.zennetec.sdk.mam.ui.views.TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.progressSubtitle;
                    com.zennetec.sdk.mam.ui.views.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The cast throws ClassCastException for a non-ConstraintLayout root, but
                        // only after all three children were found.
                        return new ProgressBarLayoutBinding((ConstraintLayout) rootView,
                                progressBar, titleText, subtitleText, (ConstraintLayout) rootView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the recorded ID is turned into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
