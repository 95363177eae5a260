/*
 * Gives typed access to an inflated inline_control_table layout: a title TextView and a
 * TableLayout, plus the root returned by getRoot. inflate creates the tree and hands the root to
 * bind. bind locates both children by id and throws NullPointerException when one is absent, so
 * callers get either a complete binding or an exception.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;

/**
 * View binding for inline_control_table: a title above a table.
 */
public final class InlineControlTableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TableLayout tableLayout;

  private InlineControlTableBinding(@NonNull View rootView, @NonNull TextView titleTextView, @NonNull TableLayout tableLayout) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params here. The root joins parent through addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.inline_control_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlTableBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      // title_text_view is looked up first, so a root missing both children is reported as missing
      // title_text_view.
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.table_layout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }
      return new InlineControlTableBinding(rootView, titleTextView, tableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
