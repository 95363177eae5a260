/*
 * An abstract data binding for the fragment_filter layout. It holds the item count text and the
 * reset and refresh buttons found in that layout, plus two bindable variables, a ThemeColors2
 * tracker and a FilterListViewModel. Each static inflate and bind method ends in a call that
 * passes R.layout.fragment_filter and, unless one is given, the default component from
 * DataBindingUtil. That call returns the concrete binding, which implements the two setters.
 */
package app.filter.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Filter screen: the count of matching items, the reset and refresh buttons and the list container.
 */
public abstract class FragmentFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemsCount;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button refreshButton;

  /**
   * getTracker returns this field. It changes only through setTracker, which the concrete binding
   * implements.
   */
  @Bindable
  protected ThemeColors2 mTracker;

  @Bindable
  protected FilterListViewModel mViewModel;

  protected FragmentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemsCount,
      Button resetButton,
      Button refreshButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsCount = itemsCount;
    this.resetButton = resetButton;
    this.refreshButton = refreshButton;
  }

  public abstract void setTracker(@Nullable ThemeColors2 tracker);

  @Nullable
  public ThemeColors2 getTracker() {
    return mTracker;
  }

  public abstract void setViewModel(@Nullable FilterListViewModel viewModel);

  @Nullable
  public FilterListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // view is not added to it.
    return ViewDataBinding.<FragmentFilterBinding>inflateInternal(inflater, R.layout.fragment_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root, so the inflated view has no parent and no layout params from one.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_filter, because the binding is looked
    // up by that layout id.
    return (FragmentFilterBinding) bind(component, view, R.layout.fragment_filter);
  }
}
