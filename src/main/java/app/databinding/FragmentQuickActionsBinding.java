/*
 * Wraps the quick actions layout, which has a single list and no bindable variables, so there are
 * no setters or getters. The inflate and bind overloads all end in the deprecated forms, which
 * take an explicit component and the layout R.layout.fragment_quick_actions.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.requestor.mam.intune.R;

/**
 * Bottom sheet list of quick actions.
 */
public abstract class FragmentQuickActionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView quickActionsList;

  /**
   * Only the list is stored. With no variables, nothing in this class needs a rebind.
   */
  protected FragmentQuickActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView quickActionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickActionsList = quickActionsList;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentQuickActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQuickActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so this line alone names the layout to inflate.
    return ViewDataBinding.<FragmentQuickActionsBinding>inflateInternal(inflater, R.layout.fragment_quick_actions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuickActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached and its layout parameters come
    // from no parent.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQuickActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQuickActionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so the view must have been inflated from
    // fragment_quick_actions.
    return (FragmentQuickActionsBinding) bind(component, view, R.layout.fragment_quick_actions);
  }
}
