package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.zennetec.requestor.mam.intune.R;

/**
 * Binding of include_reservation_selected_poi, the reservation screen's list of places: the list and its header as
 * SelectedPoiListBinding maps them, and the included all / selected filter buttons
 * (include_point_of_interest_filter_buttons) that the screen reader's descriptions name.
 */
public class PointOfInterestListBinding extends SelectedPoiListBinding {
  @NonNull
  public final PointOfInterestFilterButtonsBinding filterButtons;

  public PointOfInterestListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
    this.filterButtons = PointOfInterestFilterButtonsBinding.bind(root.findViewById(R.id.filterButtons));
  }
}
