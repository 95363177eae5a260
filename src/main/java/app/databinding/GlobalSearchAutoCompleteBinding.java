/*
 * Base binding for a layout whose one bound view is a RecyclerView, exposed as list.
 * inflateInternal produces the concrete subclass from fragment_global_search_auto_complete.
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

public abstract class GlobalSearchAutoCompleteBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView list;

  protected GlobalSearchAutoCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Takes the default DataBindingComponent from DataBindingUtil and delegates to the four-argument
   * overload.
   */
  @NonNull
  public static GlobalSearchAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GlobalSearchAutoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout resource id determines which binding subclass inflateInternal returns;
    // attachToRoot keeps its LayoutInflater meaning.
    return ViewDataBinding.<GlobalSearchAutoCompleteBinding>inflateInternal(inflater, R.layout.fragment_global_search_auto_complete, root, attachToRoot, bindingComponent);
  }

}
