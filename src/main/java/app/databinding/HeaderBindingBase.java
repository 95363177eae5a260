/*
 * Abstract holder for a header layout's four views and one nullable theme-colors value. A subclass
 * passes the views to the constructor, which stores them as given, and implements setColorSource
 * to bind the colors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by DateHeaderBinding.
 */
public abstract class HeaderBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView headerSelectedDate;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView headerTitle;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView headerYear;

  /**
   * Bindable makes the data binding library generate a BR id for this property.
   */
  @Bindable
  @Nullable
  protected ThemeColors2 mColorSource;

  protected HeaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout headerLayout, com.zennetec.sdk.mam.ui.views.TextView headerSelectedDate, com.zennetec.sdk.mam.ui.views.TextView headerTitle, com.zennetec.sdk.mam.ui.views.TextView headerYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.headerSelectedDate = headerSelectedDate;
    this.headerTitle = headerTitle;
    this.headerYear = headerYear;
  }

  public abstract void setColorSource(@Nullable ThemeColors2 mColorSource);
}
