/*
 * Binds one inflated row_multi_link_item layout whose root is a LinearLayout, keeping it alongside
 * the label, description and context TextViews. inflate creates the tree and passes its root to
 * bind. bind finds the three children by id, then casts the root and constructs the binding, and
 * getRoot returns the root typed as LinearLayout.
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
 * View binding for row_multi_link_item: one link of a group, with its description and context.
 */
public final class RowMultiLinkItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView contextTextView;

  private RowMultiLinkItemBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTextView, @NonNull TextView descriptionTextView, @NonNull TextView contextTextView) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.descriptionTextView = descriptionTextView;
    this.contextTextView = contextTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMultiLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMultiLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false. When attachToParent is true the row is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.row_multi_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMultiLinkItemBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      // The order is label_text_view, description_text_view, context_text_view. A root missing
      // only the last two is reported as missing description_text_view.
      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }
      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }
      id = R.id.context_text_view;
      TextView contextTextView = ViewBindings.findChildViewById(rootView, id);
      if (contextTextView == null) {
        break missingId;
      }
      // The cast runs only after all three lookups pass. A root that is not a LinearLayout
      // therefore throws ClassCastException instead of the missing-view exception.
      return new RowMultiLinkItemBinding((LinearLayout) rootView, labelTextView, descriptionTextView, contextTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
