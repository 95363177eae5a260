/*
 * Binds the inline_control_carousel layout, exposing its message text and the LinearLayout named
 * image_container. inflate inflates the layout unattached, attaches it by hand only when asked and
 * then calls bind, which requires both views and throws for the first one absent.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;

/**
 * View binding for inline_control_carousel: a message above a scrolling row of images.
 */
public final class InlineControlCarouselBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageTextView;

  /**
   * Exposed as a LinearLayout; bind assigns the found view to this type, so the layout must
   * declare image_container as a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout imageContainer;

  private InlineControlCarouselBinding(@NonNull View rootView, @NonNull TextView messageTextView, @NonNull LinearLayout imageContainer) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here only supplies layout params; the view is added to it on the next lines,
    // and only if attachToParent is true.
    View root = inflater.inflate(R.layout.inline_control_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlCarouselBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }
      // Checked after message_text_view, so if both are missing the exception names
      // message_text_view.
      id = R.id.image_container;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }
      return new InlineControlCarouselBinding(rootView, messageTextView, imageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
