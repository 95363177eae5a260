/*
 * Holds the remove button and text view of an autocomplete term row, and the TermAutoCompleteItem
 * bound to them. Subclasses supply setItem and the actual binding. getItem returns whatever is
 * currently in mItem, and inflate builds the row through the library's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import ui.TermAutoCompleteItem;

/**
 * The views and variables of row_global_search_auto_complete_term: a suggested term and the
 * button that removes it.
 */
public abstract class ItemTermAutoCompleteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final TextView textView;

  /**
   * Null until assigned; only the abstract setItem is declared to change it.
   */
  @Bindable
  @Nullable
  protected TermAutoCompleteItem mItem;

  protected ItemTermAutoCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView removeButton, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeButton = removeButton;
    this.textView = textView;
  }

  public abstract void setItem(@Nullable TermAutoCompleteItem item);

  @Nullable
  public TermAutoCompleteItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemTermAutoCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates row_global_search_auto_complete_term under root, attaching it only
    // if attachToRoot is true, and returns that layout's binding cast to this type.
    return ViewDataBinding.<ItemTermAutoCompleteBinding>inflateInternal(inflater, R.layout.row_global_search_auto_complete_term, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
