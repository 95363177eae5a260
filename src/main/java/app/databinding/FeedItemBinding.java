/*
 * View binding for the feed_item layout, a ConstraintLayout root with two ImageViews and a
 * TextView. inflate builds the layout and hands the root to bind, which finds each child by id and
 * fills the final fields. bind checks ivImage, then ivSelected, then tvName, and stops at the
 * first that is missing. It throws a NullPointerException whose message names that id, so a broken
 * layout fails at binding time instead of later in the code that uses it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.requestor.mam.intune.R;

/**
 * View binding for feed_item: an image, a name and the check mark of the selected item.
 */
public final class FeedItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvName;

    private FeedItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
                            @NonNull ImageView ivSelected, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the item root itself instead of the parent,
        // and that root is what bind expects. When attachToParent is true, a non-null parent is
        // required, since addView is called on it.
        View root = inflater.inflate(R.layout.feed_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedItemBinding bind(@NonNull View rootView) {
        int id;
        // The first view not found is named in the exception.
        missingId:
        {
            // id is reassigned before each lookup, so on a break it still holds the id that could
            // not be found.
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.ivSelected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new FeedItemBinding((ConstraintLayout) rootView, ivImage, ivSelected, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
