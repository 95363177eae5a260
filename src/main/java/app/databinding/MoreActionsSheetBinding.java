/*
 * Wraps the more_actions_sheet layout with plain view binding. inflate builds the view tree and
 * passes it to bind. bind looks up the RecyclerView by id and returns a binding that holds it
 * together with the root LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennetec.requestor.mam.intune.R;

/**
 * View binding for more_actions_sheet. The more actions bottom sheet: the list of actions.
 */
public final class MoreActionsSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private MoreActionsSheetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreActionsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreActionsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view itself. For that reason parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.more_actions_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreActionsSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits to the error path when the view is absent. The id is then turned
    // into its resource name for the message, so a root with no recyclerView child throws
    // NullPointerException naming that id.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects the root of this layout, not just any
      // view containing the list.
      return new MoreActionsSheetBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
