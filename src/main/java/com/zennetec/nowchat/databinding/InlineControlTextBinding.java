/*
 * Wraps an inflated inline_control_text layout and exposes its TailLinearLayout, message TextView
 * and sync-error ImageView by id. inflate builds the view tree and passes its root to bind, and
 * bind can also be called directly on a root inflated elsewhere. bind succeeds only when all three
 * children are present, so each public field is non-null once a binding exists.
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
import com.zennetec.nowchat.ui.views.TailLinearLayout;

/**
 * View binding for inline_control_text: a text message in a bubble, with the delivery error icon.
 */
public final class InlineControlTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TailLinearLayout tailLinearLayout;

  @NonNull
  public final TextView messageTextView;

  /**
   * Required like the other children: bind fails if the layout lacks sync_error_image_view,
   * whatever that view's visibility.
   */
  @NonNull
  public final ImageView syncErrorImageView;

  private InlineControlTextBinding(@NonNull View rootView, @NonNull TailLinearLayout tailLinearLayout, @NonNull TextView messageTextView, @NonNull ImageView syncErrorImageView) {
    this.rootView = rootView;
    this.tailLinearLayout = tailLinearLayout;
    this.messageTextView = messageTextView;
    this.syncErrorImageView = syncErrorImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout's own root rather than parent.
    // The optional addView follows.
    View root = inflater.inflate(R.layout.inline_control_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlTextBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      // The checked order is tail_linear_layout, message_text_view, sync_error_image_view, and the
      // throw names the earliest one that is absent.
      id = R.id.tail_linear_layout;
      TailLinearLayout tailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tailLinearLayout == null) {
        break missingId;
      }
      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }
      id = R.id.sync_error_image_view;
      ImageView syncErrorImageView = ViewBindings.findChildViewById(rootView, id);
      if (syncErrorImageView == null) {
        break missingId;
      }
      return new InlineControlTextBinding(rootView, tailLinearLayout, messageTextView, syncErrorImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
