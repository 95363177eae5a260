package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The header of the settings navigation menu (settings_nav_header), included by the menu, which
 * hands it the menu's theme colours.
 */
public abstract class NavHeaderBinding extends ViewDataBinding {
  @Bindable
  @Nullable
  protected app.theme.ThemeColors2 mViewModel;

  protected NavHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable app.theme.ThemeColors2 viewModel);

  @Nullable
  public app.theme.ThemeColors2 getViewModel() {
    return mViewModel;
  }
}
