package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by CheckboxItemBinding2.
 */
public abstract class CheckboxBindingBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView displayValueTextView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;

  @Bindable
  @Nullable
  protected ThemeColors2 mColorSource;

  @Bindable
  @Nullable
  protected java.lang.Boolean mChecked;

  protected CheckboxBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.sdk.mam.ui.views.TextView displayValueTextView, androidx.appcompat.widget.AppCompatCheckBox checkBox, androidx.constraintlayout.widget.ConstraintLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.displayValueTextView = displayValueTextView;
    this.checkBox = checkBox;
    this.itemLayout = itemLayout;
  }

  public abstract void setColorSource(@Nullable ThemeColors2 mColorSource);

  public abstract void setChecked(@Nullable java.lang.Boolean mChecked);
}
