/*
 * Abstract data binding for the filter_category_panel layout, a LinearLayout container with a
 * title TextView and a category RecyclerView. The static inflate and bind overloads all lead to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The library then
 * returns the matching concrete binding, which fills the three final view fields through the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * The category panel of the filter list: its title and the row of categories.
 */
public abstract class FilterCategoryPanelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final RecyclerView categoryList;

  protected FilterCategoryPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      TextView categoryTitle,
      RecyclerView categoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.categoryTitle = categoryTitle;
    this.categoryList = categoryList;
  }

  @NonNull
  public static FilterCategoryPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterCategoryPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding created for it, cast to
    // this type.
    return ViewDataBinding.<FilterCategoryPanelBinding>inflateInternal(inflater, R.layout.filter_category_panel, root, attachToRoot, component);
  }

  @NonNull
  public static FilterCategoryPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller places the root view itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FilterCategoryPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterCategoryPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The library checks the view against filter_category_panel when creating the binding, and the
    // result is cast to this type.
    return (FilterCategoryPanelBinding) bind(component, view, R.layout.filter_category_panel);
  }
}
