/*
 * Binds the inline_control_container layout to its avatar image, frame container and ComposeView.
 * The inflate overloads inflate the layout and call bind, which resolves avatar_image_view,
 * inline_control_container and container_compose_view in that order, casts the root to
 * LinearLayout and builds the binding, or throws naming the first view not found.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;

/**
 * View binding for inline_control_container: one row of the conversation, with the avatar and the container the control inflates into.
 */
public final class InlineControlContainerBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so binding fails with a ClassCastException if the
   * layout's root is another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final FrameLayout inlineControlContainer;

  @NonNull
  public final ComposeView containerComposeView;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private InlineControlContainerBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImageView, @NonNull FrameLayout inlineControlContainer, @NonNull ComposeView containerComposeView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.inlineControlContainer = inlineControlContainer;
    this.containerComposeView = containerComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns the layout's root and bind can cast
    // it; attaching is done separately when requested.
    View root = inflater.inflate(R.layout.inline_control_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlContainerBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      id = R.id.avatar_image_view;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }
      id = R.id.inline_control_container;
      FrameLayout inlineControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineControlContainer == null) {
        break missingId;
      }
      id = R.id.container_compose_view;
      ComposeView containerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (containerComposeView == null) {
        break missingId;
      }
      return new InlineControlContainerBinding((LinearLayout) rootView, avatarImageView, inlineControlContainer, containerComposeView);
    }
    // Converts the int id into its resource name, for example one ending in id/avatar_image_view,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
