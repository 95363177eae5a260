/*
 * Declares the binding type for the row_sgv_header layout and exposes its title TextView as a
 * public final field. The static inflate and bind methods obtain an instance through the framework
 * using the default binding component.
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
 * A section header row of an SGV list: its title.
 */
public abstract class RowSgvHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView headerTitle;

  protected RowSgvHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // The title view comes from the subclass, which pulls it out of the mapped view array.
    this.headerTitle = headerTitle;
  }

  @NonNull
  public static RowSgvHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This inflates row_sgv_header, attaches it to root only when attachToRoot is true, and uses
    // the app's default binding component.
    return ViewDataBinding.<RowSgvHeaderBinding>inflateInternal(inflater, R.layout.row_sgv_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RowSgvHeaderBinding bind(@NonNull View view) {
    // The result is cast to this type, and the layout id tells the framework which binding class
    // to build for the view.
    return (RowSgvHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_sgv_header);
  }
}
