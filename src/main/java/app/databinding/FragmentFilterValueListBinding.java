/*
 * Holds the value list, apply button and included toolbar binding of fragment_filter_value_list,
 * and two layout variables: a ThemeColors2 provider and a FilterValuesViewModel. Both variables
 * follow the same pattern: an abstract setter for a subclass and a getter returning a protected
 * field that is null until written. The factories inflate or bind the layout with an explicit or
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.filter.ui.FilterValuesViewModel;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;

/**
 * List of one filter's values with its toolbar and the apply button.
 */
public abstract class FragmentFilterValueListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button applyButton;

  /**
   * An included toolbar exposed as its own binding; its views are reached through it, not through
   * this class.
   */
  @NonNull
  public final FilterValueToolbarBinding toolbarLayout;

  @Bindable
  protected ThemeColors2 mProvider;

  /**
   * Independent of mProvider; setting one here leaves the other unchanged.
   */
  @Bindable
  protected FilterValuesViewModel mViewModel;

  protected FragmentFilterValueListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      Button applyButton,
      FilterValueToolbarBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.applyButton = applyButton;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setProvider(@Nullable ThemeColors2 provider);

  @Nullable
  public ThemeColors2 getProvider() {
    return mProvider;
  }

  /**
   * Abstract; the subclass stores the model and decides which views refresh.
   */
  public abstract void setViewModel(@Nullable FilterValuesViewModel viewModel);

  @Nullable
  public FilterValuesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFilterValueListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterValueListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end in this call with the fragment_filter_value_list layout id.
    return ViewDataBinding.<FragmentFilterValueListBinding>inflateInternal(inflater, R.layout.fragment_filter_value_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterValueListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without parent layout parameters.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFilterValueListBinding bind(@NonNull View view) {
    // Fills in the default component before binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterValueListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from fragment_filter_value_list.
    return (FragmentFilterValueListBinding) bind(component, view, R.layout.fragment_filter_value_list);
  }
}
