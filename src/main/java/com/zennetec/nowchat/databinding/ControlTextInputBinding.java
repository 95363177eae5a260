/*
 * Binds the control_text_input layout, whose root is a LinearLayout rather than the FrameLayout
 * roots of the other bindings here. inflate() creates the views, and bind() looks up four controls
 * in order: paper clip, edit text, password toggle, then input mode button. The first one missing
 * ends the search and throws, naming its id.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;

/**
 * View binding for control_text_input: the attachment button, the text field, the show-password toggle and the voice/keyboard button.
 */
public final class ControlTextInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView paperClip;

  @NonNull
  public final EditText editText;

  @NonNull
  public final CheckBox passwordToggle;

  @NonNull
  public final ImageView changeInputModeButton;

  private ControlTextInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView paperClip, @NonNull EditText editText, @NonNull CheckBox passwordToggle, @NonNull ImageView changeInputModeButton) {
    this.rootView = rootView;
    this.paperClip = paperClip;
    this.editText = editText;
    this.passwordToggle = passwordToggle;
    this.changeInputModeButton = changeInputModeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlTextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; with attachToParent true it is added to the parent afterwards, so the
    // returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.control_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlTextInputBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      id = R.id.paper_clip;
      ImageView paperClip = ViewBindings.findChildViewById(rootView, id);
      if (paperClip == null) {
        break missingId;
      }
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      // Looked up as a CheckBox; a view of another type with this id fails the cast when the
      // result is assigned.
      id = R.id.password_toggle;
      CheckBox passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }
      id = R.id.change_input_mode_button;
      ImageView changeInputModeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeInputModeButton == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root.
      return new ControlTextInputBinding((LinearLayout) rootView, paperClip, editText, passwordToggle, changeInputModeButton);
    }
    // Reached only from a break; id then holds the first of the four ids not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
