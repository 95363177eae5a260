/*
 * Finds the two filter buttons under a LinearLayout root and holds them in final fields. inflate
 * creates the layout and hands it to bind, which throws if either button is absent, so a returned
 * binding always has both.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.requestor.mam.intune.R;

/**
 * Plain view binding of include_point_of_interest_filter_buttons, the all and selected buttons over
 * the reservation screen's list of places.
 */
public final class PointOfInterestFilterButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button allButton;

  @NonNull
  public final Button selectedButton;

  private PointOfInterestFilterButtonsBinding(@NonNull LinearLayout rootView, @NonNull Button allButton,
      @NonNull Button selectedButton) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.selectedButton = selectedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointOfInterestFilterButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind works on this layout's own root; when attaching,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.include_point_of_interest_filter_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointOfInterestFilterButtonsBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so the error names the view that failed. For example,
    // if allButton is found and selectedButton is not, the message reports selectedButton.
    int id = R.id.allButton;
    Button allButton = ViewBindings.findChildViewById(rootView, id);
    if (allButton != null) {
      id = R.id.selectedButton;
      Button selectedButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedButton != null) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new PointOfInterestFilterButtonsBinding((LinearLayout) rootView, allButton, selectedButton);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
