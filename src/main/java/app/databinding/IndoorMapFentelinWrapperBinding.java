/*
 * Plain view binding for the indoor map wrapper screen: bind looks up the content container, the
 * error layout and the toolbar by id, wraps the last two in their own bindings, and builds the
 * result only when all three exist. inflate creates the layout and then calls bind, so both paths
 * share the same checks and the same failure.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.requestor.mam.intune.R;

/**
 * Plain view binding of fragment_indoor_map_fentelin_wrapper: the content container, the included
 * error state and the header with its back button.
 */
public final class IndoorMapFentelinWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final IncludeErrorStateBinding errorLayout;

  @NonNull
  public final HeaderBackBinding toolbar;

  private IndoorMapFentelinWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentView, @NonNull IncludeErrorStateBinding errorLayout,
      @NonNull HeaderBackBinding toolbar) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.errorLayout = errorLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndoorMapFentelinWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not the parent; attaching
    // happens just below, only when asked.
    View root = inflater.inflate(R.layout.fragment_indoor_map_fentelin_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndoorMapFentelinWrapperBinding bind(@NonNull View rootView) {
    // id always holds the id last looked up, so when a lookup fails the error names exactly that
    // view.
    int id = R.id.contentView;
    FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
    if (contentView != null) {
      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout != null) {
        IncludeErrorStateBinding errorLayoutBinding = IncludeErrorStateBinding.bind(errorLayout);
        id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          // The header gets its own binding, so callers use toolbar's fields rather than raw
          // views.
          HeaderBackBinding toolbarBinding = HeaderBackBinding.bind(toolbar);
          return new IndoorMapFentelinWrapperBinding((FrameLayout) rootView, contentView,
              errorLayoutBinding, toolbarBinding);
        }
      }
    }
    // Reached only when one lookup returned null; getResourceName turns the id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
