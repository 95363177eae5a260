/*
 * Holds four views of the bound layout and a nullable theme-colour variable, which only a subclass
 * can set, through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by CheckBoxItemBinding.
 */
public abstract class CheckBoxItemBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.FrameLayout mobileViewContainer;

  /**
   * There is no getter here, so outside code cannot read the value back through this type.
   */
  @Bindable
  @Nullable
  protected ThemeColors2 viewModel;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed local fields from
   * it; the four views are stored as given.
   */
  protected CheckBoxItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatCheckBox checkBox, android.view.View divider, android.widget.FrameLayout mobileViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.divider = divider;
    this.mobileViewContainer = mobileViewContainer;
  }

  public abstract void setViewModel(@Nullable ThemeColors2 viewModel);
}
