/*
 * Holds an inflated inline_control_typing_indicator root and the LoadingDots view found under it
 * by id. inflate builds the layout and delegates to bind, which either returns a binding with a
 * non-null loadingDots or throws naming loading_dots.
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
import com.zennetec.nowchat.ui.views.LoadingDots;

/**
 * View binding for inline_control_typing_indicator: the typing dots.
 */
public final class InlineControlTypingIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingDots loadingDots;

  private InlineControlTypingIndicatorBinding(@NonNull View rootView, @NonNull LoadingDots loadingDots) {
    this.rootView = rootView;
    this.loadingDots = loadingDots;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, and the caller adds it to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses parent for layout params only. attachToParent true also calls parent.addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.inline_control_typing_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlTypingIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      // loading_dots is the only required child, so any failure of bind reports this id.
      id = R.id.loading_dots;
      LoadingDots loadingDots = ViewBindings.findChildViewById(rootView, id);
      if (loadingDots == null) {
        break missingId;
      }
      return new InlineControlTypingIndicatorBinding(rootView, loadingDots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
