/*
 * Declares the security settings screen binding: the change-PIN text and row, the PIN switch, the
 * PIN row and the included toolbar binding are public fields, and the PIN view model and theme
 * colors are bindable variables with getters. The setters are abstract, so the concrete subclass
 * decides how each variable is stored and which views it refreshes.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.pin.PinViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors;

/**
 * The views and variables of activity_security_settings (the PIN row with its switch and the
 * change-PIN row), bound by ActivitySecuritySettingsBinding.
 */
public abstract class SecuritySettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView changePin;

  @NonNull
  public final LinearLayout changePinRow;

  @NonNull
  public final SwitchCompat pinToggle;

  @NonNull
  public final LinearLayout securityPin;

  /**
   * The toolbar is an included layout, so it is held as its own binding, and its views are reached
   * through that binding.
   */
  @NonNull
  public final ToolbarSimpleBinding toolbarLayout;

  @Bindable
  protected PinViewModel mViewModel;

  @Bindable
  protected ThemeColors mThemeColors;

  /**
   * The five views are passed in by the subclass constructor, in the order the fields are
   * declared.
   */
  protected SecuritySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changePin, LinearLayout changePinRow, SwitchCompat pinToggle,
      LinearLayout securityPin, ToolbarSimpleBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePin = changePin;
    this.changePinRow = changePinRow;
    this.pinToggle = pinToggle;
    this.securityPin = securityPin;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(@Nullable PinViewModel viewModel);

  @Nullable
  public PinViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setThemeColors(@Nullable ThemeColors themeColors);

  @Nullable
  public ThemeColors getThemeColors() {
    return mThemeColors;
  }
}
