/*
 * Binds the inline_control_image layout, exposing the image, its label and the sync error icon.
 * The inflate overloads inflate the layout and call bind, which looks up image_view,
 * label_text_view and sync_error_image_view in that order and builds the binding only if all three
 * exist.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;

/**
 * View binding for inline_control_image: an image, its label and the delivery error icon.
 */
public final class InlineControlImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelTextView;

  /**
   * A second ImageView, distinct from imageView; each field is matched to its view by its own id,
   * not by type.
   */
  @NonNull
  public final ImageView syncErrorImageView;

  /**
   * Arguments arrive in the lookup order of bind, and all are non-null by the time this runs.
   */
  private InlineControlImageBinding(@NonNull View rootView, @NonNull ImageView imageView, @NonNull TextView labelTextView, @NonNull ImageView syncErrorImageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.labelTextView = labelTextView;
    this.syncErrorImageView = syncErrorImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag is kept from the inflater so the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.inline_control_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlImageBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }
      // Checked last, so if several views are missing the exception names the first of image_view,
      // label_text_view or this one.
      id = R.id.sync_error_image_view;
      ImageView syncErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (syncErrorImageView == null) {
        break missingId;
      }
      return new InlineControlImageBinding(rootView, imageView, labelTextView, syncErrorImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
