/*
 * View binding for a ConstraintLayout that holds title and subtitle text views and a ProgressView.
 * The inflate overloads load the content layout and hand the root to bind. bind resolves each
 * child by ID and either returns the binding or throws with the name of the first child it could
 * not find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

import ui.common.LayoutIds;
import ui.common.ViewIds;

public final class TextProgressLayoutBinding implements ViewBinding {
    /**
     * This is the same object as the public root field; bind passes one cast layout for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;


    @NonNull
    public final ProgressView progressView;

    private TextProgressLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
                                  @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ProgressView progressView
    ) {
        this.rootView = rootView;
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextProgressLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still uses the parent for layout parameters. The view
        // is then added manually, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(LayoutIds.contentLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextProgressLayoutBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child exists.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // Tracks the ID of the current lookup so the error names the first missing child. The
        // lookups run in this order: title, subtitle, progress view.
        int id;
        missingId:
        {
            id = ViewIds.title;
            com.zennetec.sdk.mam.ui.views.TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.subtitle;
                com.zennetec.sdk.mam.ui.views.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ViewIds.progressView;
                    ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
                    if (progressView != null) {
                        return new TextProgressLayoutBinding(layout,
                                layout,
                                titleText, subtitleText, progressView);
                    }
                }
            }
        }
        // Only reached when a lookup came back null; the last assigned ID is converted to its
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
