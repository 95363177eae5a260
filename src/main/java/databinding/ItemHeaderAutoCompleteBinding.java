/*
 * Base binding for a header row in the global search auto-complete list. It keeps the row's text
 * view and an item that subclasses set through setItem and getItem reads back.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import ui.HeaderAutoCompleteItem;

/**
 * The views and variables of row_global_search_auto_complete_header: the name of a group of
 * suggestions.
 */
public abstract class ItemHeaderAutoCompleteBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Null until setItem runs, so getItem can return null.
   */
  @Bindable
  @Nullable
  protected HeaderAutoCompleteItem mItem;

  protected ItemHeaderAutoCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setItem(@Nullable HeaderAutoCompleteItem item);

  @Nullable
  public HeaderAutoCompleteItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHeaderAutoCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemHeaderAutoCompleteBinding>inflateInternal(inflater, R.layout.row_global_search_auto_complete_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
