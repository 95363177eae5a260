/*
 * Abstract binding holding five views of a parameter row, set once by the constructor, and two
 * bindable variables: a ThemeColors2 named viewModel and a Param. A subclass must implement the
 * setters for both variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import androidx.appcompat.widget.SwitchCompat;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.params.Param;

/**
 * The views and variables of the layout bound by ParamBinding.
 */
public abstract class ParamBindingBase extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * This is the TextView type imported from the SDK views package, not android.widget.TextView.
   */
  @NonNull
  public final TextView inputView;

  @NonNull
  public final SwitchCompat switchView;

  @Bindable
  @Nullable
  protected ThemeColors2 viewModel;

  @Bindable
  @Nullable
  protected Param param;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observed fields.
   */
  protected ParamBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView iconView, ConstraintLayout container, TextView inputView, SwitchCompat switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconView = iconView;
    this.container = container;
    this.inputView = inputView;
    this.switchView = switchView;
  }

  public abstract void setViewModel(@Nullable ThemeColors2 viewModel);

  public abstract void setParam(@Nullable Param param);
}
