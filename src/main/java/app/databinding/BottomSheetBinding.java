/*
 * Holds typed references to the views of a bottom-sheet card whose root is a CardView, found by id
 * rather than through data binding. The static bind method looks up each required child in a fixed
 * order and wraps three included layouts in their own bindings. It passes everything to the
 * private constructor, or throws if any lookup returns null, so no binding is returned with
 * missing views. Instances are immutable after construction, and getRoot returns the same card
 * that bottomSheet holds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class BottomSheetBinding implements ViewBinding {
  /**
   * The card given to bind; the same object is also stored in bottomSheet, so both fields point at
   * one view.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Included layouts such as this one, fromContainer and routePreference are exposed as their own
   * bindings, built from the view found by id.
   */
  @NonNull
  public final BottomSheetButtonsBinding buttonContainer;

  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final ImageView dragIndicator;

  @NonNull
  public final ImageView destinationPin;

  @NonNull
  public final NestedRecyclerView directionsList;

  @NonNull
  public final View divider;

  @NonNull
  public final FromContainerBinding fromContainer;

  @NonNull
  public final FrameLayout mobileContainer;

  @NonNull
  public final TextView pinText;

  @NonNull
  public final RoutePreferenceBinding routePreference;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final ImageView verticalLine;

  private BottomSheetBinding(@NonNull CardView rootView,
      @NonNull BottomSheetButtonsBinding buttonContainer, @NonNull CardView bottomSheet,
      @NonNull ConstraintLayout contentContainer, @NonNull Barrier contentBarrier,
      @NonNull ImageView dragIndicator, @NonNull ImageView destinationPin,
      @NonNull NestedRecyclerView directionsList, @NonNull View divider,
      @NonNull FromContainerBinding fromContainer, @NonNull FrameLayout mobileContainer,
      @NonNull TextView pinText, @NonNull RoutePreferenceBinding routePreference,
      @NonNull Space spaceView, @NonNull ImageView verticalLine) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.bottomSheet = bottomSheet;
    this.contentContainer = contentContainer;
    this.contentBarrier = contentBarrier;
    this.dragIndicator = dragIndicator;
    this.destinationPin = destinationPin;
    this.directionsList = directionsList;
    this.divider = divider;
    this.fromContainer = fromContainer;
    this.mobileContainer = mobileContainer;
    this.pinText = pinText;
    this.routePreference = routePreference;
    this.spaceView = spaceView;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was missing.
    int id;
    // Every failed check breaks out of this labeled block into the throw below; only full success
    // returns from inside it.
    missingId: {
      id = R.id.bottomSheetButtonContainer;
      View buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before any of the remaining ids here
      // are checked.
      BottomSheetButtonsBinding buttonContainerBinding = BottomSheetButtonsBinding.bind(buttonContainer);

      // The root itself serves as bottomSheet; this cast runs after the first lookup, so a missing
      // button container is reported before a wrong root type.
      CardView bottomSheet = (CardView) rootView;

      id = R.id.bottomSheetContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.bottomSheetContentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.bottomSheetDragIndicator;
      ImageView dragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dragIndicator == null) {
        break missingId;
      }

      id = R.id.destinationPinImageView;
      ImageView destinationPin = ViewBindings.findChildViewById(rootView, id);
      if (destinationPin == null) {
        break missingId;
      }

      id = R.id.directionsRecyclerView;
      NestedRecyclerView directionsList = ViewBindings.findChildViewById(rootView, id);
      if (directionsList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fromContainer;
      View fromContainer = ViewBindings.findChildViewById(rootView, id);
      FromContainerBinding fromContainerBinding;
      if (fromContainer == null) {
        break missingId;
      }
      fromContainerBinding = FromContainerBinding.bind(fromContainer);

      id = R.id.mobileViewContainer;
      FrameLayout mobileContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobileContainer == null) {
        break missingId;
      }

      id = R.id.pinText;
      TextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      id = R.id.route_preference_container;
      View routePreference = ViewBindings.findChildViewById(rootView, id);
      RoutePreferenceBinding routePreferenceBinding;
      if (routePreference == null) {
        break missingId;
      }
      routePreferenceBinding = RoutePreferenceBinding.bind(routePreference);

      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.verticalDottedLine;
      ImageView verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is cast again for rootView, so getRoot and
      // bottomSheet return the same card.
      return new BottomSheetBinding((CardView) rootView, buttonContainerBinding, bottomSheet,
          contentContainer, contentBarrier, dragIndicator, destinationPin, directionsList, divider,
          fromContainerBinding, mobileContainer, pinText, routePreferenceBinding, spaceView,
          verticalLine);
    }
    // getResourceName returns the full package:type/entry form of the last tried id, so the
    // message identifies which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
