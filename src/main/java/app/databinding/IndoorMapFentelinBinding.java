/*
 * Gives typed access to the views of an inflated layout. inflate builds the view tree, and bind
 * resolves nine children of the ConstraintLayout root by id, wrapping seven of them in the
 * bindings of their included layouts. Lookups run in a fixed order and stop at the first missing
 * id, whose resource name is then reported in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.requestor.mam.intune.R;

/**
 * View binding for the indoor map fentelin screen. Every listed view is required, and binding
 * fails if one is absent.
 */
public final class IndoorMapFentelinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomSheetBinding bottomSheetCard;

  @NonNull
  public final FloorIndicatorSelectorBinding floorIndicatorSelector;

  @NonNull
  public final ErrorViewBinding errorView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final IndoorMapBannerBinding indoorMapBanner;

  @NonNull
  public final LorraVelMoreActionsBinding moreActions;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZoomButtonsBinding zoomButtons;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private IndoorMapFentelinBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetBinding bottomSheetCard,
      @NonNull FloorIndicatorSelectorBinding floorIndicatorSelector,
      @NonNull ErrorViewBinding errorView, @NonNull FrameLayout mapContainer,
      @NonNull HeaderBinding header, @NonNull IndoorMapBannerBinding indoorMapBanner,
      @NonNull LorraVelMoreActionsBinding moreActions, @NonNull ProgressBar progressBar,
      @NonNull ZoomButtonsBinding zoomButtons) {
    this.rootView = rootView;
    this.bottomSheetCard = bottomSheetCard;
    this.floorIndicatorSelector = floorIndicatorSelector;
    this.errorView = errorView;
    this.mapContainer = mapContainer;
    this.header = header;
    this.indoorMapBanner = indoorMapBanner;
    this.moreActions = moreActions;
    this.progressBar = progressBar;
    this.zoomButtons = zoomButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndoorMapFentelinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root itself, so the returned binding always
    // wraps the inflated view rather than the parent. Passing attachToParent as true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_indoor_map_fentelin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndoorMapFentelinBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception
    int id;
    // The labeled block lets each failed lookup jump straight past the constructor call to the
    // exception code, while id still holds the missing view's id.
    missingId: {
      id = R.id.bottomSheetCardView;
      // findChildViewById searches below rootView, not rootView itself, so a root that is not a
      // ViewGroup fails at this first lookup.
      View bottomSheetCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetCard == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its view is found; if one throws, the later lookups are
      // never reached.
      BottomSheetBinding bottomSheetCardBinding = BottomSheetBinding.bind(bottomSheetCard);

      id = R.id.container_floor_indicator_selector;
      View floorIndicatorSelector = ViewBindings.findChildViewById(rootView, id);
      if (floorIndicatorSelector == null) {
        break missingId;
      }
      FloorIndicatorSelectorBinding floorIndicatorSelectorBinding = FloorIndicatorSelectorBinding.bind(floorIndicatorSelector);

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      ErrorViewBinding errorViewBinding = ErrorViewBinding.bind(errorView);

      id = R.id.fl_container_map_view;
      // The view type is fixed by the assignment, so a view of a different class under this id
      // fails with ClassCastException.
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // This id and the progress view id are taken from a different R class than the others.
      id = com.zennetec.nowchat.R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = R.id.indoor_map_banner;
      View indoorMapBanner = ViewBindings.findChildViewById(rootView, id);
      if (indoorMapBanner == null) {
        break missingId;
      }
      IndoorMapBannerBinding indoorMapBannerBinding = IndoorMapBannerBinding.bind(indoorMapBanner);

      id = R.id.more_actions_container;
      View moreActions = ViewBindings.findChildViewById(rootView, id);
      if (moreActions == null) {
        break missingId;
      }
      LorraVelMoreActionsBinding moreActionsBinding = LorraVelMoreActionsBinding.bind(moreActions);

      id = com.zennetec.nowchat.R.id.progress_view;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.zoom_buttons;
      View zoomButtons = ViewBindings.findChildViewById(rootView, id);
      if (zoomButtons == null) {
        break missingId;
      }
      ZoomButtonsBinding zoomButtonsBinding = ZoomButtonsBinding.bind(zoomButtons);

      // The root is cast to ConstraintLayout only here, so a root of another type passes every
      // lookup and then fails with ClassCastException.
      return new IndoorMapFentelinBinding((ConstraintLayout) rootView, bottomSheetCardBinding,
          floorIndicatorSelectorBinding, errorViewBinding, mapContainer, headerBinding,
          indoorMapBannerBinding, moreActionsBinding, progressBar, zoomButtonsBinding);
    }
    // Reached only through a break. getResourceName gives the id in its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
