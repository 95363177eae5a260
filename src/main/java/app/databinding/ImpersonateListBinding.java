/*
 * Abstract binding for fragment_impersonate_list_users, holding its search view and RecyclerView.
 * It has one inflate and one bind factory; both use the default binding component and the same
 * layout id.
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

/**
 * The impersonation user list: a search field above the list of users.
 */
public abstract class ImpersonateListBinding extends ViewDataBinding {
  @NonNull
  public final com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView searchView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected ImpersonateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView searchView,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ImpersonateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // No overload takes a component, so the default one is always used.
    return ViewDataBinding.<ImpersonateListBinding>inflateInternal(inflater, R.layout.fragment_impersonate_list_users, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ImpersonateListBinding bind(@NonNull View view) {
    // The cast assumes view is the root of this layout, whose binding the library looks up by the
    // id passed.
    return (ImpersonateListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_impersonate_list_users);
  }
}
