/*
 * Typed access to the back, clear and close buttons, the title and the search view of
 * fragment_filter_value, plus a ThemeColors2 variable named provider. Instances are made by
 * inflating the layout or binding an existing view, with the default binding component filled in
 * when none is passed. setProvider is abstract, so the subclass defines how a new provider reaches
 * the views, while getProvider only returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Screen of one filter's values: title, search and the back, clear and close buttons, above the value list.
 */
public abstract class FragmentFilterValueBinding extends ViewDataBinding {
  /**
   * backButton and closeButton are ImageButtons while clearButton is a plain Button; every view is
   * final and set only in the constructor.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleView;

  /**
   * A ParamsSearchView from the params input package, not the platform SearchView, so its API is
   * that class's own.
   */
  @NonNull
  public final ParamsSearchView searchView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Stays null until a subclass sets it; getProvider then returns the last value stored.
   */
  @Bindable
  protected ThemeColors2 mProvider;

  protected FragmentFilterValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton,
      TextView titleView,
      ParamsSearchView searchView,
      Button clearButton,
      ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleView = titleView;
    this.searchView = searchView;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
  }

  public abstract void setProvider(@Nullable ThemeColors2 provider);

  @Nullable
  public ThemeColors2 getProvider() {
    return mProvider;
  }

  @NonNull
  public static FragmentFilterValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component; pass one explicitly only through the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so the layout id appears only in this call and in bind.
    return ViewDataBinding.<FragmentFilterValueBinding>inflateInternal(inflater, R.layout.fragment_filter_value, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches the returned root.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFilterValueBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_filter_value, as the result is cast to this type.
    return (FragmentFilterValueBinding) bind(component, view, R.layout.fragment_filter_value);
  }
}
