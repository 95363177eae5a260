/*
 * Typed access to a filter value row: one check box plus three values the layout reads, which are
 * two boxed flags and the theme colours. Each value has an abstract setter implemented by the
 * concrete subclass and a getter that returns what was stored. inflate and bind pass this layout's
 * id to the data binding library, with the default component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * One selectable value of a filter.
 */
public abstract class RowFilterValueBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  /**
   * Both flags are boxed Booleans, so each may be null as well as true or false; unboxing a getter
   * result needs a null check.
   */
  @Bindable
  protected Boolean mBackendSort;

  @Bindable
  protected Boolean mSelectedValue;

  @Bindable
  protected ThemeColors2 mProvider;

  protected RowFilterValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  public abstract void setBackendSort(@Nullable Boolean backendSort);

  @Nullable
  public Boolean getBackendSort() {
    return mBackendSort;
  }

  public abstract void setSelectedValue(@Nullable Boolean selectedValue);

  @Nullable
  public Boolean getSelectedValue() {
    return mSelectedValue;
  }

  public abstract void setProvider(@Nullable ThemeColors2 provider);

  @Nullable
  public ThemeColors2 getProvider() {
    return mProvider;
  }

  @NonNull
  public static RowFilterValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFilterValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true, and returns the binding built
    // for this layout.
    return ViewDataBinding.<RowFilterValueBinding>inflateInternal(inflater, R.layout.row_filter_value, root, attachToRoot, component);
  }

  @NonNull
  public static RowFilterValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowFilterValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowFilterValueBinding bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from this layout, whose id selects the binding class.
    return (RowFilterValueBinding) bind(component, view, R.layout.row_filter_value);
  }
}
