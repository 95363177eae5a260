/*
 * Looks up the zoom in and zoom out buttons under a LinearLayout root and fails at once when
 * either is missing. inflate always goes through bind, so both paths share that check.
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
 * Plain view binding of include_zoom_buttons, the zoom in and zoom out buttons over an indoor
 * map.
 */
public final class ZoomButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout zoomButtonsContainer;

  @NonNull
  public final ImageButton zoomInButton;

  @NonNull
  public final ImageButton zoomOutButton;

  private ZoomButtonsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton zoomInButton,
      @NonNull ImageButton zoomOutButton) {
    this.rootView = rootView;
    // The container and the root are the same LinearLayout.
    this.zoomButtonsContainer = rootView;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand. When attachToParent is true, parent must not be
    // null, or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.include_zoom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomButtonsBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so the exception names the first missing button. If
    // only zoomOutButton is absent, the message names zoomOutButton.
    int id = R.id.zoomInButton;
    ImageButton zoomInButton = ViewBindings.findChildViewById(rootView, id);
    if (zoomInButton != null) {
      id = R.id.zoomOutButton;
      ImageButton zoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton != null) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new ZoomButtonsBinding((LinearLayout) rootView, zoomInButton, zoomOutButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
