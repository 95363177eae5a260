package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors;
import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by ItemNameBinding (indoor_map_reservation_floor_selector_item): the
 * selected floor's icon, the divider, the row and the floor's name, under the names the floor selector reads too.
 */
public abstract class ItemNameBindingBase extends FloorSelectorItemBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View root;

  @NonNull
  public final ConstraintLayout view0;

  @NonNull
  public final TextView view2;

  @Bindable
  @Nullable
  protected ThemeColors2 itemData;

  protected ItemNameBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, View root, ConstraintLayout view0, TextView view2) {
    super(_bindingComponent, _root, _localFieldCount, view0, view2, icon);
    this.icon = icon;
    this.root = root;
    this.view0 = view0;
    this.view2 = view2;
  }

  public abstract void setItemData(@Nullable ThemeColors2 itemData);

  @Override
  public void setThemeColors(@Nullable ThemeColors themeColors) {
    setItemData((ThemeColors2) themeColors);
  }
}
