/*
 * Base binding for item_parameter_page, holding its RecyclerView under two names and a bindable
 * Page variable that a concrete subclass applies through setPage. The static inflate hands the
 * layout id to ViewDataBinding with the default component.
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

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page;

/**
 * The views and variables of the layout bound by ParameterSectionBinding.
 */
public abstract class ItemPageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvParameterSection;

  // The section list under the name the page holder reads it by.
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  @Nullable
  protected Page page;

  protected ItemPageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvParameterSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvParameterSection = rvParameterSection;
    // Both fields refer to the same RecyclerView, so an adapter or layout manager set through one
    // is seen through the other.
    this.recyclerView = rvParameterSection;
  }

  public abstract void setPage(@Nullable Page page);

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is attached to root only when attachToRoot is true; root may be null when it is
    // false.
    return ViewDataBinding.<ItemPageBinding>inflateInternal(inflater, R.layout.item_parameter_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
