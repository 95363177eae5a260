/*
 * Abstract data binding for indoor_map_reservation_floor_selector_item, a row showing the floor
 * name and an icon for the selected floor. It keeps the three views and declares setThemeColors
 * for the concrete binding to implement. The static inflate and bind methods go through the data
 * binding runtime with that layout id, using the default component unless the caller passes one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Row of the reservation map's floor selector (indoor_map_reservation_floor_selector_item): the floor name and the
 * icon of the selected floor. The app's mapper builds ItemNameBinding for this layout.
 */
public abstract class FloorSelectorItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final TextView floorName;

  @NonNull
  public final ImageView selectedIcon;

  protected FloorSelectorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout row,
      TextView floorName,
      ImageView selectedIcon) {
    // _localFieldCount comes from the concrete binding and sets how many observables it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.row = row;
    this.floorName = floorName;
    this.selectedIcon = selectedIcon;
  }

  /**
   * Takes ThemeColors, not ThemeColors2 as the other bindings in this package do, and this class
   * keeps no field for it.
   */
  public abstract void setThemeColors(@Nullable ThemeColors themeColors);

  @NonNull
  public static FloorSelectorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloorSelectorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The returned type depends on what the runtime builds for this layout id. The generic
    // parameter only states the expected type.
    return ViewDataBinding.<FloorSelectorItemBinding>inflateInternal(inflater, R.layout.indoor_map_reservation_floor_selector_item, root, attachToRoot, component);
  }

  @NonNull
  public static FloorSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached, so the caller must add the root to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FloorSelectorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloorSelectorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding registered for this layout id is a subclass of this type.
    return (FloorSelectorItemBinding) bind(component, view, R.layout.indoor_map_reservation_floor_selector_item);
  }
}
