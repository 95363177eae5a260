/*
 * Inflates or wraps the toolbar layout and returns a binding that holds its close button and its
 * save and title texts. Each inflate path ends in bind. bind checks btnClose, tvSave and tvTitle
 * in that order and stops at the first one missing. The root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.requestor.mam.intune.R;

/**
 * Plain view binding of include_lorra_vel_toolbar, the start location sheet's close and save bar.
 */
public final class LorraVelToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private LorraVelToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LorraVelToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LorraVelToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still using parent for layout
    // params. Attaching happens in the next step, and only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_lorra_vel_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LorraVelToolbarBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.btnClose;
    // The search covers the descendants of rootView, not rootView itself.
    ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
    if (btnClose == null) {
      // Checks stop at the first miss. Example: if both btnClose and tvTitle are absent, the
      // exception names btnClose.
      return missing(rootView, id);
    }
    id = R.id.tvSave;
    TextView tvSave = ViewBindings.findChildViewById(rootView, id);
    if (tvSave == null) {
      return missing(rootView, id);
    }
    id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      return missing(rootView, id);
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new LorraVelToolbarBinding((LinearLayout) rootView, btnClose, tvSave, tvTitle);
  }

  private static LorraVelToolbarBinding missing(View rootView, int id) {
    // The resource name includes package, type and entry, so the message identifies the id
    // exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
