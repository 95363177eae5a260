/*
 * Wraps the inline_composable_container_item layout so callers get its ComposeView as a typed
 * field. inflate inflates the layout and hands its root to bind, which finds the single view with
 * id compose_view or throws naming it.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;

/**
 * View binding for inline_composable_container_item: a row drawn with Compose.
 */
public final class InlineComposableContainerItemBinding implements ViewBinding {
  /**
   * Kept as a plain View, since bind does not cast the root, so any root type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView composeView;

  private InlineComposableContainerItemBinding(@NonNull View rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineComposableContainerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineComposableContainerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added to parent afterwards only
    // when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.inline_composable_container_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineComposableContainerItemBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      // Only reachable when compose_view was found under the root.
      return new InlineComposableContainerItemBinding(rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
