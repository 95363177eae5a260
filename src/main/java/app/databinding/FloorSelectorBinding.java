/*
 * View binding for floor_selector: a FrameLayout root holding one RecyclerView. inflate inflates
 * without attaching, optionally adds the root to the parent, and then hands it to bind. bind looks
 * up the list by id and, if it is absent, throws through missing with the id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.requestor.mam.intune.R;

/**
 * Plain view binding of floor_selector, the floor list of the floor selector sheet.
 */
public final class FloorSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FloorSelectorBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloorSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloorSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.floor_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloorSelectorBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      // missing always throws, so this return never yields null. Its return type only lets the
      // call stand in a return statement.
      return missing(rootView, id);
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new FloorSelectorBinding((FrameLayout) rootView, recyclerView);
  }

  private static FloorSelectorBinding missing(View rootView, int id) {
    // The full resource name identifies which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
