/*
 * Abstract base for the filter value toolbar binding. It holds the toolbar, the navigation button,
 * the title and the search view, plus the theme provider variable. Its static methods inflate or
 * bind the filter_value_toolbar layout through the data binding runtime. The overloads without a
 * component use DataBindingUtil's default component, and the ones that take a component are
 * deprecated. The concrete subclass supplies setProvider and the rebinding logic.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Toolbar of the filter value list: navigation button, title and search.
 */
public abstract class FilterValueToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton navigateButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ParamsSearchView searchView;

  /**
   * Written by the subclass's setProvider and read back through getProvider. It is null until a
   * provider is set.
   */
  @Bindable
  protected ThemeColors2 mProvider;

  protected FilterValueToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      ImageButton navigateButton,
      TextView title,
      ParamsSearchView searchView) {
    // _localFieldCount is the number of observables the subclass watches. The view arguments come
    // from the subclass's id mapping.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.navigateButton = navigateButton;
    this.title = title;
    this.searchView = searchView;
  }

  public abstract void setProvider(@Nullable ThemeColors2 provider);

  @Nullable
  public ThemeColors2 getProvider() {
    return mProvider;
  }

  @NonNull
  public static FilterValueToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterValueToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only if attachToRoot is true,
    // and returns the binding the runtime creates for this layout id.
    return ViewDataBinding.<FilterValueToolbarBinding>inflateInternal(inflater, R.layout.filter_value_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static FilterValueToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FilterValueToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterValueToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an already inflated view by the filter_value_toolbar layout id and
    // casts the result to this type.
    return (FilterValueToolbarBinding) bind(component, view, R.layout.filter_value_toolbar);
  }
}
