package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the selected item row of a single-select reference list
 * (reference_list_single_select_selected_item_view).
 */
public abstract class SelectedReferenceItemBinding extends ViewDataBinding {
  @Bindable
  @Nullable
  protected String mHeaderText;

  protected SelectedReferenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The display value of the selected item, shown as the header of the list.
   */
  public abstract void setHeaderText(@Nullable String headerText);
}
