/*
 * Binds the inline_control_multi_link layout to its LinearLayout multi_link_container. inflate
 * inflates the layout and calls bind, which looks up multi_link_container and either builds the
 * binding or throws naming that id.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;

/**
 * View binding for inline_control_multi_link: the container of the link rows.
 */
public final class InlineControlMultiLinkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as LinearLayout, so the view with this id must be one, or the assignment in bind throws
   * a ClassCastException.
   */
  @NonNull
  public final LinearLayout multiLinkContainer;

  private InlineControlMultiLinkBinding(@NonNull View rootView, @NonNull LinearLayout multiLinkContainer) {
    this.rootView = rootView;
    this.multiLinkContainer = multiLinkContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlMultiLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlMultiLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached so bind receives the layout's root; attachment happens afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.inline_control_multi_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlMultiLinkBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      id = R.id.multi_link_container;
      LinearLayout multiLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiLinkContainer == null) {
        break missingId;
      }
      // Only reached when multi_link_container exists under the root.
      return new InlineControlMultiLinkBinding(rootView, multiLinkContainer);
    }
    // The id still holds multi_link_container here, as it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
