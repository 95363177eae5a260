/*
 * Abstract holder for a route step's tint view, title and subtitle, plus the theme colours the
 * layout reads. The views are fixed at construction, and a subclass implements setViewModel to
 * change the colours.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by RouteStepBinding.
 */
public abstract class RouteStepBindingBase extends ViewDataBinding {
  @NonNull
  public final android.view.View tintView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;

  /**
   * Null until setViewModel stores a value; no getter is declared, so outside code cannot read it
   * back.
   */
  @Bindable
  @Nullable
  protected ThemeColors2 viewModel;

  protected RouteStepBindingBase(Object _bindingComponent, View _root, int _localFieldCount, android.view.View tintView, com.zennetec.sdk.mam.ui.views.TextView titleView, com.zennetec.sdk.mam.ui.views.TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tintView = tintView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(@Nullable ThemeColors2 viewModel);
}
