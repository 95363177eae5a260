/*
 * Binds an inflated row_topic_picker_category layout with a LinearLayout root, holding the header
 * TextView and the see-all TextView. inflate creates the row and passes its root to bind. bind
 * finds both TextViews by id, casts the root to LinearLayout and builds the binding, and any
 * missing child makes it throw before the cast.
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
 * View binding for row_topic_picker_category: the name of a category and its see-all link.
 */
public final class RowTopicPickerCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView seeAllTextView;

  private RowTopicPickerCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTextView, @NonNull TextView seeAllTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.seeAllTextView = seeAllTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTopicPickerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attach, yielding a detached row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTopicPickerCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_topic_picker_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTopicPickerCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      // header_text_view is checked before see_all_text_view, so a row lacking both is reported as
      // missing header_text_view.
      id = R.id.header_text_view;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      id = R.id.see_all_text_view;
      TextView seeAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTextView == null) {
        break missingId;
      }
      // The cast comes last, so a non-LinearLayout root holding both ids throws ClassCastException
      // rather than NullPointerException.
      return new RowTopicPickerCategoryBinding((LinearLayout) rootView, headerTextView, seeAllTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
