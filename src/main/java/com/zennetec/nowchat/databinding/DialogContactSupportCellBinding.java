/*
 * Binds the dialog_contact_support_cell layout to its two TextViews under a LinearLayout root.
 * inflate() creates the views and hands the root to bind(), which finds the text view and then the
 * sub text view, throwing and naming the id for the first one absent. The binding only holds
 * references; filling the text is left to its caller.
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
 * View binding for dialog_contact_support_cell: one contact option and its second line.
 */
public final class DialogContactSupportCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView subTextView;

  private DialogContactSupportCellBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull TextView subTextView) {
    this.rootView = rootView;
    this.textView = textView;
    this.subTextView = subTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactSupportCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactSupportCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so the returned binding wraps the cell root even when it is then attached
    // to the parent below.
    View root = inflater.inflate(R.layout.dialog_contact_support_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactSupportCellBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      // The ids differ in style: this one is textView as it stands and the other is sub_text_view;
      // the fields are named after them.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.sub_text_view;
      TextView subTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTextView == null) {
        break missingId;
      }
      // Requires a LinearLayout root for this cast.
      return new DialogContactSupportCellBinding((LinearLayout) rootView, textView, subTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
