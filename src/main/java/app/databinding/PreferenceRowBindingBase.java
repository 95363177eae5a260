/*
 * Abstract holder for the seven views of a preference row: title, value, description, empty value
 * placeholder, navigation arrow, divider and the row's LinearLayout. It declares no bindable
 * variables, so whatever a row shows is written to these views directly. A subclass looks up each
 * view and passes it to the constructor, after which the fields are final.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the layout bound by PreferenceRowBinding.
 */
public abstract class PreferenceRowBindingBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView description1;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView emptyValuePlacholder;

  @NonNull
  public final android.widget.LinearLayout rowLayout;

  @NonNull
  public final android.widget.ImageView navigationArrow;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView title;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView value;

  /**
   * The local field count goes unchanged to ViewDataBinding, and each view lands in the field of
   * the same name.
   */
  protected PreferenceRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.sdk.mam.ui.views.TextView description1, android.view.View divider, com.zennetec.sdk.mam.ui.views.TextView emptyValuePlacholder, android.widget.LinearLayout rowLayout, android.widget.ImageView navigationArrow, com.zennetec.sdk.mam.ui.views.TextView title, com.zennetec.sdk.mam.ui.views.TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description1 = description1;
    this.divider = divider;
    this.emptyValuePlacholder = emptyValuePlacholder;
    this.rowLayout = rowLayout;
    this.navigationArrow = navigationArrow;
    this.title = title;
    this.value = value;
  }
}
