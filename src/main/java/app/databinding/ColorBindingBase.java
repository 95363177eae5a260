/*
 * Holds the root ConstraintLayout and title view of the color layout plus a nullable colorHolder;
 * a subclass supplies the views through the constructor and implements setColor to store the
 * colours.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by ColorBinding.
 */
public abstract class ColorBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout colorView;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView tvTitle;

  @Bindable
  @Nullable
  protected ThemeColors2 colorHolder;

  /**
   * Hands the binding component, root and observable-field count to ViewDataBinding, then keeps
   * the two views as passed.
   */
  protected ColorBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout colorView, com.zennetec.sdk.mam.ui.views.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorView = colorView;
    this.tvTitle = tvTitle;
  }

  public abstract void setColor(@Nullable ThemeColors2 colorHolder);
}
