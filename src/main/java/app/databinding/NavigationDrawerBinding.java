/*
 * Wraps a NavigationView from the fragment_phone_number_options layout, together with a nullable
 * Integer selected item that a subclass sets and getSelectedItem returns. Each inflate and bind
 * overload without a component argument passes DataBindingUtil's default component to the
 * deprecated overload. That overload does the layout-specific work.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.navigation.NavigationView;
import com.zennetec.requestor.mam.intune.R;

/**
 * The call and text options of a phone number, as a navigation menu.
 */
public abstract class NavigationDrawerBinding extends ViewDataBinding {
  @NonNull
  public final NavigationView navigationView;

  /**
   * Stays null until assigned, so callers of getSelectedItem must handle null.
   */
  @Bindable
  protected Integer mSelectedItem;

  protected NavigationDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationView navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationView = navigationView;
  }

  public abstract void setSelectedItem(@Nullable Integer selectedItem);

  @Nullable
  public Integer getSelectedItem() {
    return mSelectedItem;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavigationDrawerBinding>inflateInternal(inflater, R.layout.fragment_phone_number_options, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is given and attachToRoot is false, so the caller must add the
    // root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static NavigationDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the result of the generic bind is cast to this type.
    return (NavigationDrawerBinding) bind(component, view, R.layout.fragment_phone_number_options);
  }
}
