/*
 * View binding that looks up the floor label, the up and down buttons and a divider under a
 * LinearLayout root. bind checks each id in turn, and at the first missing view it leaves the
 * labelled block to throw with that id's resource name. There is no inflate method, so callers
 * bind a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for the floor indicator of the indoor map route screen: the floor shown and the buttons to the floor above and below.
 */
public final class FloorIndicatorSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floorLabel;

  @NonNull
  public final ImageButton floorUpButton;

  @NonNull
  public final ImageButton floorDownButton;

  @NonNull
  public final View floorDivider;

  private FloorIndicatorSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView floorLabel, @NonNull ImageButton floorUpButton, @NonNull ImageButton floorDownButton, @NonNull View floorDivider) {
    this.rootView = rootView;
    this.floorLabel = floorLabel;
    this.floorUpButton = floorUpButton;
    this.floorDownButton = floorDownButton;
    this.floorDivider = floorDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorIndicatorSelectorBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so the throw after the block names the view that was
    // missing. For example, if floorUpButton is absent, id is R.id.floorUpButton when the break
    // happens.
    int id;
    // The labelled block lets each null check jump to one shared error path instead of repeating
    // the throw.
    missingId: {
      id = R.id.floorLabel;
      // findChildViewById searches below the root's children, so the root itself never matches
      // these ids.
      TextView floorLabel = ViewBindings.findChildViewById(rootView, id);
      if (floorLabel == null) {
        break missingId;
      }

      id = R.id.floorUpButton;
      ImageButton floorUpButton = ViewBindings.findChildViewById(rootView, id);
      if (floorUpButton == null) {
        break missingId;
      }

      id = R.id.floorDownButton;
      ImageButton floorDownButton = ViewBindings.findChildViewById(rootView, id);
      if (floorDownButton == null) {
        break missingId;
      }

      id = R.id.floorDivider;
      View floorDivider = ViewBindings.findChildViewById(rootView, id);
      if (floorDivider == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FloorIndicatorSelectorBinding((LinearLayout) rootView, floorLabel, floorUpButton, floorDownButton, floorDivider);
    }
    // getResourceName returns the full package, type and entry name, which makes the message
    // identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
