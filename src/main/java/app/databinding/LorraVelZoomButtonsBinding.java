/*
 * Inflates or wraps the zoom-button layout and returns a binding holding its zoom-in and zoom-out
 * buttons. Both inflate overloads delegate to bind. bind looks up btnZoomIn and then btnZoomOut by
 * id, and throws for the first one absent. The root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.requestor.mam.intune.R;

/**
 * Plain view binding of include_lorra_vel_zoom_buttons, the zoom in and zoom out buttons.
 */
public final class LorraVelZoomButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnZoomIn;

  @NonNull
  public final ImageButton btnZoomOut;

  private LorraVelZoomButtonsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnZoomIn, @NonNull ImageButton btnZoomOut) {
    this.rootView = rootView;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorraVelZoomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorraVelZoomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent used only for layout params. It is added to
    // parent afterwards when attachToParent is true, so a null parent is only allowed when that
    // flag is false.
    View root = inflater.inflate(R.layout.include_lorra_vel_zoom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorraVelZoomButtonsBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.btnZoomIn;
    // Matches only views below rootView, never rootView itself.
    ImageButton btnZoomIn = ViewBindings.findChildViewById(rootView, id);
    if (btnZoomIn == null) {
      return missing(rootView, id);
    }
    id = R.id.btnZoomOut;
    ImageButton btnZoomOut = ViewBindings.findChildViewById(rootView, id);
    if (btnZoomOut == null) {
      return missing(rootView, id);
    }
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new LorraVelZoomButtonsBinding((LinearLayout) rootView, btnZoomIn, btnZoomOut);
  }

  private static LorraVelZoomButtonsBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName. Because this method always
    // throws, bind can write return missing(...).
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
