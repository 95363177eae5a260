/*
 * Plain view binding for the start-location picker sheet: bind looks up seven child views by id in
 * a fixed order, wrapping the toolbar, the more-actions container and the zoom buttons in their
 * own bindings, and builds the result only when all are found. inflate and bind share that path,
 * and bindThemeColors applies the theme to two text views after binding. Any missing view ends in
 * one helper that throws with the view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * Plain view binding of indoor_map_lorra_vel, the sheet where the user picks a start location on the map.
 */
public final class IndoorMapLorraVelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LorraVelToolbarBinding toolbar;

  @NonNull
  public final FrameLayout flContainerMapView;

  @NonNull
  public final ImageView overlayPin;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView tvClickableFloorSelector;

  @NonNull
  public final LorraVelMoreActionsBinding moreActionsContainer;

  @NonNull
  public final LorraVelZoomButtonsBinding zoomButtons;

  private IndoorMapLorraVelBinding(@NonNull LinearLayout rootView, @NonNull LorraVelToolbarBinding toolbar, @NonNull FrameLayout flContainerMapView, @NonNull ImageView overlayPin, @NonNull ProgressBar progressView, @NonNull TextView tvClickableFloorSelector, @NonNull LorraVelMoreActionsBinding moreActionsContainer, @NonNull LorraVelZoomButtonsBinding zoomButtons) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.flContainerMapView = flContainerMapView;
    this.overlayPin = overlayPin;
    this.progressView = progressView;
    this.tvClickableFloorSelector = tvClickableFloorSelector;
    this.moreActionsContainer = moreActionsContainer;
    this.zoomButtons = zoomButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Tints the save action and the floor selector with the theme's primary color.
   */
  public void bindThemeColors(@NonNull ThemeColors2 themeColors) {
    // Needs a non-null theme; the toolbar's save label and the floor selector both take
    // getPrimaryColor, so the two always match.
    toolbar.tvSave.setTextColor(themeColors.getPrimaryColor());
    tvClickableFloorSelector.setTextColor(themeColors.getPrimaryColor());
  }

  @NonNull
  public static IndoorMapLorraVelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndoorMapLorraVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's own view; it is added to the parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.indoor_map_lorra_vel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndoorMapLorraVelBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so missing reports the first view, in this order, that
    // was not found; e.g. with the toolbar present and overlayPin absent, the message names
    // overlayPin.
    int id;
    id = R.id.toolbar;
    View toolbarView = ViewBindings.findChildViewById(rootView, id);
    if (toolbarView == null) {
      // missing always throws, so this return never completes; it only lets the method end on that
      // call.
      return missing(rootView, id);
    }
    LorraVelToolbarBinding toolbar = LorraVelToolbarBinding.bind(toolbarView);
    id = R.id.flContainerMapView;
    FrameLayout flContainerMapView = ViewBindings.findChildViewById(rootView, id);
    if (flContainerMapView == null) {
      return missing(rootView, id);
    }
    id = R.id.overlayPin;
    ImageView overlayPin = ViewBindings.findChildViewById(rootView, id);
    if (overlayPin == null) {
      return missing(rootView, id);
    }
    id = R.id.progressView;
    ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
    if (progressView == null) {
      return missing(rootView, id);
    }
    id = R.id.tvClickableFloorSelector;
    TextView tvClickableFloorSelector = ViewBindings.findChildViewById(rootView, id);
    if (tvClickableFloorSelector == null) {
      return missing(rootView, id);
    }
    id = R.id.moreActionsContainer;
    View moreActionsContainerView = ViewBindings.findChildViewById(rootView, id);
    if (moreActionsContainerView == null) {
      return missing(rootView, id);
    }
    LorraVelMoreActionsBinding moreActionsContainer = LorraVelMoreActionsBinding.bind(moreActionsContainerView);
    id = R.id.zoomButtons;
    View zoomButtonsView = ViewBindings.findChildViewById(rootView, id);
    if (zoomButtonsView == null) {
      return missing(rootView, id);
    }
    LorraVelZoomButtonsBinding zoomButtons = LorraVelZoomButtonsBinding.bind(zoomButtonsView);
    // The root is cast last; a root that is not a LinearLayout throws ClassCastException after
    // every child was found.
    return new IndoorMapLorraVelBinding((LinearLayout) rootView, toolbar, flContainerMapView, overlayPin, progressView, tvClickableFloorSelector, moreActionsContainer, zoomButtons);
  }

  /**
   * Declared with this class as its return type so callers can write return missing(...), though
   * it always throws NullPointerException.
   */
  private static IndoorMapLorraVelBinding missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
