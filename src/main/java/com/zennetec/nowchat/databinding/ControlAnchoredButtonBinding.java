/*
 * Binds the control_anchored_button layout to its one Button. inflate() builds the views detached
 * and optionally adds them to a parent, and bind() finds the button under the FrameLayout root,
 * throwing with the id name if it is absent.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;

/**
 * View binding for control_anchored_button: the button anchored below the conversation.
 */
public final class ControlAnchoredButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  private ControlAnchoredButtonBinding(@NonNull FrameLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlAnchoredButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlAnchoredButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the layout's own root is returned rather than the parent, which still
    // sets its layout params.
    View root = inflater.inflate(R.layout.control_anchored_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlAnchoredButtonBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // Fails with ClassCastException if the layout's root is not a FrameLayout.
      return new ControlAnchoredButtonBinding((FrameLayout) rootView, button);
    }
    // Reached only through the break, so id is always R.id.button here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
