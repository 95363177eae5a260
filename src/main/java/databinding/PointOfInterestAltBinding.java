/*
 * View binding for point_of_interest_alt that holds direct references to the root FrameLayout, a
 * CardView and two FrameLayouts. Both inflate methods inflate the layout unattached and then call
 * bind. bind looks up each child id in turn and throws a NullPointerException naming the first id
 * it cannot find. Instances are only created through bind, so every public field is non-null once
 * constructed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.requestor.mam.intune.R;

/**
 * View binding for point_of_interest_alt. The alternate point of interest card: its background, and the container its mobile view is loaded into.
 */
public final class PointOfInterestAltBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flCardBackground;

  @NonNull
  public final FrameLayout flMobileViewContainer;

  private PointOfInterestAltBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView, @NonNull FrameLayout flCardBackground, @NonNull FrameLayout flMobileViewContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flCardBackground = flCardBackground;
    this.flMobileViewContainer = flMobileViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointOfInterestAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointOfInterestAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false so the new root itself is returned for bind, then adds it by
    // hand; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.point_of_interest_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointOfInterestAltBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor while id still holds the
    // id that was missing; for example, if flCardBackground is absent, id is R.id.flCardBackground
    // when the message is built.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flCardBackground;
      FrameLayout flCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (flCardBackground == null) {
        break missingId;
      }

      id = R.id.flMobileViewContainer;
      FrameLayout flMobileViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMobileViewContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a FrameLayout.
      return new PointOfInterestAltBinding((FrameLayout) rootView, cardView, flCardBackground, flMobileViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name of the missing id, so the failing view can be
    // identified without the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
