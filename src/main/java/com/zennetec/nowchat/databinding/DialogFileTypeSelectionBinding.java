/*
 * Binds the dialog_file_type_selection layout: a FrameLayout root, a LinearLayout and three
 * TextViews for camera, library and file. inflate() creates the views, and bind() finds the
 * LinearLayout and then the three options in order, throwing with the id name of the first one
 * absent, so a binding is never built with a missing option.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;

/**
 * View binding for dialog_file_type_selection: the three ways to attach a file.
 */
public final class DialogFileTypeSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout selectionParent;

  @NonNull
  public final TextView openCamera;

  @NonNull
  public final TextView openLibrary;

  @NonNull
  public final TextView attachFile;

  private DialogFileTypeSelectionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout selectionParent, @NonNull TextView openCamera, @NonNull TextView openLibrary, @NonNull TextView attachFile) {
    this.rootView = rootView;
    this.selectionParent = selectionParent;
    this.openCamera = openCamera;
    this.openLibrary = openLibrary;
    this.attachFile = attachFile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileTypeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileTypeSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the dialog root itself is returned; the parent, if any, only provides
    // layout params.
    View root = inflater.inflate(R.layout.dialog_file_type_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileTypeSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      id = R.id.selection_parent;
      LinearLayout selectionParent = ViewBindings.findChildViewById(rootView, id);
      if (selectionParent == null) {
        break missingId;
      }
      // The three options are looked up as TextView; a view of another type with one of these ids
      // fails the cast when assigned.
      id = R.id.open_camera;
      TextView openCamera = ViewBindings.findChildViewById(rootView, id);
      if (openCamera == null) {
        break missingId;
      }
      id = R.id.open_library;
      TextView openLibrary = ViewBindings.findChildViewById(rootView, id);
      if (openLibrary == null) {
        break missingId;
      }
      id = R.id.attach_file;
      TextView attachFile = ViewBindings.findChildViewById(rootView, id);
      if (attachFile == null) {
        break missingId;
      }
      // The root must be a FrameLayout for this cast; the arguments follow the constructor's
      // parameter order.
      return new DialogFileTypeSelectionBinding((FrameLayout) rootView, selectionParent, openCamera, openLibrary, attachFile);
    }
    // Only reached after a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
