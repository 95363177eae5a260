/*
 * Holds the root of an inflated inline_control_option_select layout plus its TailLinearLayout and
 * OptionSelectView children, found by id. The inflate overloads create the view tree and delegate
 * to bind, and bind can also wrap a root inflated elsewhere. Both paths end in bind, which returns
 * a binding only when both children exist.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;
import com.zennetec.nowchat.ui.views.OptionSelectView;
import com.zennetec.nowchat.ui.views.TailLinearLayout;

/**
 * View binding for inline_control_option_select: the options list in a bubble.
 */
public final class InlineControlOptionSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TailLinearLayout tailLinearLayout;

  @NonNull
  public final OptionSelectView optionSelectView;

  private InlineControlOptionSelectBinding(@NonNull View rootView, @NonNull TailLinearLayout tailLinearLayout, @NonNull OptionSelectView optionSelectView) {
    this.rootView = rootView;
    this.tailLinearLayout = tailLinearLayout;
    this.optionSelectView = optionSelectView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlOptionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlOptionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it without attaching.
    // addView then attaches the root when asked, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.inline_control_option_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlOptionSelectBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      // tail_linear_layout is checked before option_select_view, so if neither exists the message
      // names tail_linear_layout.
      id = R.id.tail_linear_layout;
      TailLinearLayout tailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tailLinearLayout == null) {
        break missingId;
      }
      id = R.id.option_select_view;
      OptionSelectView optionSelectView = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectView == null) {
        break missingId;
      }
      return new InlineControlOptionSelectBinding(rootView, tailLinearLayout, optionSelectView);
    }
    // Reached only through break. getResourceName turns the failing int id back into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
