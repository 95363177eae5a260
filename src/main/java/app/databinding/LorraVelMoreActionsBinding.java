/*
 * Inflates or wraps the more-actions layout and returns a binding whose fields point at its card
 * and its button. Both inflate overloads end in bind. bind looks up each required child by id,
 * card first, then button, and throws a NullPointerException naming the first one that is absent.
 * The root view itself must be a FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.requestor.mam.intune.R;

/**
 * Plain view binding of include_lorra_vel_more_actions, the more actions button over the map.
 */
public final class LorraVelMoreActionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvMoreActions;

  @NonNull
  public final ImageButton btnMoreActions;

  private LorraVelMoreActionsBinding(@NonNull FrameLayout rootView, @NonNull CardView cvMoreActions, @NonNull ImageButton btnMoreActions) {
    this.rootView = rootView;
    this.cvMoreActions = cvMoreActions;
    this.btnMoreActions = btnMoreActions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorraVelMoreActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorraVelMoreActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. The view is then added
    // by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_lorra_vel_more_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorraVelMoreActionsBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.cvMoreActions;
    // findChildViewById searches beneath rootView's children, so rootView itself never counts as a
    // match.
    CardView cvMoreActions = ViewBindings.findChildViewById(rootView, id);
    if (cvMoreActions == null) {
      return missing(rootView, id);
    }
    id = R.id.btnMoreActions;
    ImageButton btnMoreActions = ViewBindings.findChildViewById(rootView, id);
    if (btnMoreActions == null) {
      return missing(rootView, id);
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new LorraVelMoreActionsBinding((FrameLayout) rootView, cvMoreActions, btnMoreActions);
  }

  private static LorraVelMoreActionsBinding missing(View rootView, int id) {
    // getResourceName returns the full package:type/entry name, so the message identifies the
    // exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
