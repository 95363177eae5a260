/*
 * Typed holder for the summary text and transaction list of fragment_debug_drawer_expanded_trace,
 * with one inflate and one bind factory. No overload takes a component, so both factories always
 * use DataBindingUtil's default one.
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
 * Binding of the debug drawer trace screen: the trace summary and the list of its transactions.
 */
public abstract class FragmentDebugDrawerExpandedTraceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView summaryText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FragmentDebugDrawerExpandedTraceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView summaryText,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryText = summaryText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentDebugDrawerExpandedTraceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root at once; false leaves that to the caller,
    // with root only lending layout parameters.
    return ViewDataBinding.<FragmentDebugDrawerExpandedTraceBinding>inflateInternal(inflater, R.layout.fragment_debug_drawer_expanded_trace, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDebugDrawerExpandedTraceBinding bind(@NonNull View view) {
    // Holds only for a view inflated from this layout, or the cast to this type fails.
    return (FragmentDebugDrawerExpandedTraceBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_debug_drawer_expanded_trace);
  }
}
