/*
 * Gives typed access to an already-inflated route preference row. bind() looks up the icon and the
 * travel-time text under the given root and packs them with that root into an immutable binding.
 * The constructor is private, so bind() is the only way to get one, and it returns either a
 * complete binding or throws.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for the route preference row of the route bottom sheet: its icon and the travel
 * time. bind() throws a NullPointerException naming the first required view it cannot find.
 */
public final class RoutePreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView routePreferenceImage;

  @NonNull
  public final TextView navigationTimeText;

  private RoutePreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView routePreferenceImage, @NonNull TextView navigationTimeText) {
    this.rootView = rootView;
    this.routePreferenceImage = routePreferenceImage;
    this.navigationTimeText = navigationTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoutePreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming the view it looked for. For example, if
    // the image is found but the time text is not, id ends as navigationTimeText.
    missingId: {
      id = R.id.routePreferenceImage;
      ImageView routePreferenceImage = ViewBindings.findChildViewById(rootView, id);
      if (routePreferenceImage == null) {
        break missingId;
      }

      id = R.id.navigationTimeText;
      TextView navigationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (navigationTimeText == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast to hold.
      return new RoutePreferenceBinding((LinearLayout) rootView, routePreferenceImage,
          navigationTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
