package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors;
import com.zennetec.requestor.mam.intune.R;

/**
 * Row of the reservation map's floor selector: the floor name and the icon of the selected floor.
 */
public abstract class FloorSelectorItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView floorName;

  @NonNull
  public final ImageView selectedIcon;

  @Bindable
  protected ThemeColors mThemeColors;

  protected FloorSelectorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout row,
      TextView floorName,
      ImageView selectedIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.row = row;
    this.floorName = floorName;
    this.selectedIcon = selectedIcon;
  }

  public abstract void setThemeColors(@Nullable ThemeColors themeColors);

  @Nullable
  public ThemeColors getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static FloorSelectorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloorSelectorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FloorSelectorItemBinding>inflateInternal(inflater, R.layout.indoor_map_reservation_floor_selector_item, root, attachToRoot, component);
  }

  @NonNull
  public static FloorSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FloorSelectorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloorSelectorItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FloorSelectorItemBinding) bind(component, view, R.layout.indoor_map_reservation_floor_selector_item);
  }
}
