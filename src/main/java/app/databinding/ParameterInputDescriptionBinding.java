/*
 * Holds the two children of parameter_input_description, a TextView and a WebView, under a
 * FrameLayout root. inflate always inflates without attaching and then adds the root to the parent
 * itself. bind looks up both children by id and fails with the name of the first one it cannot
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.requestor.mam.intune.R;

/**
 * View binding for parameter_input_description: the description of an input, as plain text or as
 * HTML in a web view.
 */
public final class ParameterInputDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView parameterInputDescriptionText;

  @NonNull
  public final WebView htmlDescriptionWebview;

  private ParameterInputDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView parameterInputDescriptionText, @NonNull WebView htmlDescriptionWebview) {
    this.rootView = rootView;
    this.parameterInputDescriptionText = parameterInputDescriptionText;
    this.htmlDescriptionWebview = htmlDescriptionWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParameterInputDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParameterInputDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the inflated root rather than the parent,
    // while parent still supplies layout parameters. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.parameter_input_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParameterInputDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored in id before its lookup, so after a break the variable names the view that
    // was missing. A full match returns from inside the block.
    missingId: {
      id = R.id.parameter_input_description_text;
      TextView parameterInputDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (parameterInputDescriptionText == null) {
        break missingId;
      }

      id = R.id.html_description_webview;
      WebView htmlDescriptionWebview = ViewBindings.findChildViewById(rootView, id);
      if (htmlDescriptionWebview == null) {
        break missingId;
      }

      // The cast requires the given root view to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ParameterInputDescriptionBinding((FrameLayout) rootView,
          parameterInputDescriptionText, htmlDescriptionWebview);
    }
    // Only reached after a failed lookup. The resource name of the missing id, rather than its
    // number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
