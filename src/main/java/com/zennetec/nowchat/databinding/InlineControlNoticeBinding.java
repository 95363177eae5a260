/*
 * Wraps one inflated inline_control_notice layout and holds typed references to its three child
 * views: two plain View dividers and the message TextView. Callers either inflate the layout
 * through inflate, which hands the new root to bind, or pass an existing root straight to bind.
 * bind looks up each child by id and either builds the binding or throws, so a returned binding
 * never holds a null view.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;

/**
 * View binding for inline_control_notice: a notice between two lines.
 */
public final class InlineControlNoticeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerStart;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final View dividerEnd;

  private InlineControlNoticeBinding(@NonNull View rootView, @NonNull View dividerStart, @NonNull TextView messageTextView, @NonNull View dividerEnd) {
    this.rootView = rootView;
    this.dividerStart = dividerStart;
    this.messageTextView = messageTextView;
    this.dividerEnd = dividerEnd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with attachToParent false, so parent only supplies layout params. It is
    // added by hand afterwards, which means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.inline_control_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      // Ids are checked in the order divider_start, message_text_view, divider_end. id keeps the
      // last one tried, so if both dividers are absent only divider_start is named.
      id = R.id.divider_start;
      View dividerStart = ViewBindings.findChildViewById(rootView, id);
      if (dividerStart == null) {
        break missingId;
      }
      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }
      id = R.id.divider_end;
      View dividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (dividerEnd == null) {
        break missingId;
      }
      return new InlineControlNoticeBinding(rootView, dividerStart, messageTextView, dividerEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
