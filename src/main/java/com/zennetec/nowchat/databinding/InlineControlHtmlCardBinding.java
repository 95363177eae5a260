/*
 * Binds the inline_control_html_card layout to its one NestedWebView. inflate inflates the layout,
 * attaches it to the parent only on request, and calls bind, which looks up the view with id
 * webview and throws if it is absent.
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
import com.zennetec.nowchat.ui.controls.inline.html.NestedWebView;

/**
 * View binding for inline_control_html_card: a web view in a card.
 */
public final class InlineControlHtmlCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The only child view this binding exposes; bind fails before construction if it is missing.
   */
  @NonNull
  public final NestedWebView webview;

  private InlineControlHtmlCardBinding(@NonNull View rootView, @NonNull NestedWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlHtmlCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlHtmlCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A null parent is allowed here as long as attachToParent is false.
    View root = inflater.inflate(R.layout.inline_control_html_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlHtmlCardBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      id = R.id.webview;
      NestedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }
      return new InlineControlHtmlCardBinding(rootView, webview);
    }
    // Reached only when the webview lookup returned null; the resource name of that id becomes
    // part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
