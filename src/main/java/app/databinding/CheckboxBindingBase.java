package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by ParameterMultiSelectReferenceListDisplayValueItemBindingImpl. The reference list adapter
 * reads the layout's binding as ParameterMultiSelectReferenceListDisplayValueItemBinding, whose
 * offline flag and theme colours the impl binds as its checked state and colour source.
 */
public abstract class CheckboxBindingBase extends ParameterMultiSelectReferenceListDisplayValueItemBinding {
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
    super(_bindingComponent, _root, _localFieldCount, itemLayout, checkBox, displayValueTextView);
    this.displayValueTextView = displayValueTextView;
    this.checkBox = checkBox;
    this.itemLayout = itemLayout;
  }

  public abstract void setColorSource(@Nullable ThemeColors2 mColorSource);

  public abstract void setChecked(@Nullable java.lang.Boolean mChecked);

  @Override
  public void setOffline(@Nullable java.lang.Boolean offline) {
    this.offline = offline;
    setChecked(offline);
  }

  @Override
  public void setThemeColors(@Nullable ThemeColors2 themeColors) {
    this.themeColors = themeColors;
    setColorSource(themeColors);
  }
}
