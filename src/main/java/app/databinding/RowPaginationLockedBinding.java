/*
 * Gives typed factories for the row_pagination_locked layout, which exposes no views or variables.
 * Only the default-component forms of inflate and bind exist, each calling the ViewDataBinding
 * helpers directly.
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
 * The row at the end of a list whose further pages are locked; tapping it asks for the next page.
 */
public abstract class RowPaginationLockedBinding extends ViewDataBinding {
  protected RowPaginationLockedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RowPaginationLockedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the caller's parent and attach flag; when attachToRoot is true the root is
    // added to that parent.
    return ViewDataBinding.<RowPaginationLockedBinding>inflateInternal(inflater, R.layout.row_pagination_locked, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RowPaginationLockedBinding bind(@NonNull View view) {
    return (RowPaginationLockedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_pagination_locked);
  }
}
