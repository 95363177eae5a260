/*
 * View binding for point_of_interest that keeps typed references to the root FrameLayout, a
 * CardView, a background FrameLayout and the mobile view container. Inflation always goes through
 * bind, which finds the three children by id in a fixed order and throws on the first one missing.
 * Because the constructor is private and reached only after every lookup succeeded, the fields are
 * never null.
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
 * View binding for point_of_interest. A point of interest card: its background, and the container its mobile view is loaded into.
 */
public final class PointOfInterestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flCardBackground;

  @NonNull
  public final FrameLayout mobileViewContainer;

  private PointOfInterestBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView, @NonNull FrameLayout flCardBackground, @NonNull FrameLayout mobileViewContainer) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flCardBackground = flCardBackground;
    this.mobileViewContainer = mobileViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointOfInterestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointOfInterestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching so that root is the layout's own top view, and added
    // to parent afterwards; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.point_of_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointOfInterestBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of the block leaves id set to the view that
    // was not found, for example R.id.mobileViewContainer if only that one is missing.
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

      id = R.id.mobileViewContainer;
      FrameLayout mobileViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mobileViewContainer == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast; the children are already known to be present
      // here.
      return new PointOfInterestBinding((FrameLayout) rootView, cardView, flCardBackground, mobileViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the id to its resource name for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
