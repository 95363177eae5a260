/*
 * Binds the inline_control_html layout, exposing the background FrameLayout and the NestedWebView.
 * The inflate overloads inflate the layout and call bind, which finds background_container and
 * then webview and either returns a binding with both or throws naming the one missing first.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.nowchat.R;
import com.zennetec.nowchat.ui.controls.inline.html.NestedWebView;

/**
 * View binding for inline_control_html: a web view on a themed background.
 */
public final class InlineControlHtmlBinding implements ViewBinding {
  /**
   * Plain View, since bind keeps the root without casting it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout backgroundContainer;

  /**
   * Typed as the custom NestedWebView, so the view with id webview in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final NestedWebView webview;

  private InlineControlHtmlBinding(@NonNull View rootView, @NonNull FrameLayout backgroundContainer, @NonNull NestedWebView webview) {
    this.rootView = rootView;
    this.backgroundContainer = backgroundContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlHtmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the result is the layout's root; addView below attaches it only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.inline_control_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlHtmlBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found is named in the exception.
    missingId:
    {
      id = R.id.background_container;
      FrameLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }
      id = R.id.webview;
      NestedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }
      // Reached once both lookups found their views.
      return new InlineControlHtmlBinding(rootView, backgroundContainer, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
