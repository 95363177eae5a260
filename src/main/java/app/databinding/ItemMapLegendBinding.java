/*
 * Gives typed access to the three views of a map legend row: a divider, an icon and a text label.
 * `inflate` builds the view tree and `bind` resolves each child by id. All three are required, and
 * the first one that is missing stops binding with an exception naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class ItemMapLegendBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View divider;

  public final ImageView mapLegendIcon;

  public final TextView mapLegendText;

  private ItemMapLegendBinding(LinearLayout rootView, View divider,
      ImageView mapLegendIcon, TextView mapLegendText) {
    this.rootView = rootView;
    this.divider = divider;
    this.mapLegendIcon = mapLegendIcon;
    this.mapLegendText = mapLegendText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMapLegendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached and only added afterwards, so `parent` must be
    // non-null when `attachToParent` is true.
    View root = inflater.inflate(R.layout.item_map_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMapLegendBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before checking, so breaking out of the block leaves `id` pointing
    // at the first child that was not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_map_legend;
      ImageView mapLegendIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendIcon == null) {
        break missingId;
      }

      id = R.id.tv_map_legend;
      TextView mapLegendText = ViewBindings.findChildViewById(rootView, id);
      if (mapLegendText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a `LinearLayout`; a different root type fails here
      // with a `ClassCastException`.
      return new ItemMapLegendBinding((LinearLayout) rootView, divider, mapLegendIcon,
          mapLegendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the resource name rather than the raw id, so the message names the view, for example
    // one ending in `tv_map_legend`.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
