/*
 * Gives typed factories for the row_activity_stream_activity_hidden layout, which has no exposed
 * views or variables. Each inflate and bind overload leads into the four-argument inflate or the
 * layout-specific bind, passing the default DataBindingComponent when the caller gives none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * An activity that is not shown: an empty row.
 */
public abstract class RowHiddenBinding extends ViewDataBinding {
  protected RowHiddenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RowHiddenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowHiddenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowHiddenBinding>inflateInternal(inflater, R.layout.row_activity_stream_activity_hidden, root, attachToRoot, component);
  }

  @NonNull
  public static RowHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller gets a detached root and must add it to a container
    // itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowHiddenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowHiddenBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which concrete binding to build for this view;
    // the view must come from that layout for the cast to hold.
    return (RowHiddenBinding) bind(component, view, R.layout.row_activity_stream_activity_hidden);
  }
}
