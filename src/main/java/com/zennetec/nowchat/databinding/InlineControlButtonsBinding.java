/*
 * Binds the inline_control_buttons layout to typed fields for its message text and button
 * container. The inflate overloads inflate the layout and pass its root to bind, which looks up
 * message_text_view and then button_container, throwing for the first one not found.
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
 * View binding for inline_control_buttons: a message and a row of buttons.
 */
public final class InlineControlButtonsBinding implements ViewBinding {
  /**
   * Not cast in bind, so the layout's root may be any View type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageTextView;

  /**
   * Typed as LinearLayout, so a view with this id of another type in the layout would fail with a
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  private InlineControlButtonsBinding(@NonNull View rootView, @NonNull TextView messageTextView, @NonNull LinearLayout buttonContainer) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout's own root, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.inline_control_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      // Ids are resolved within this root only, so another layout using the same message_text_view
      // id does not interfere.
      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      return new InlineControlButtonsBinding(rootView, messageTextView, buttonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
