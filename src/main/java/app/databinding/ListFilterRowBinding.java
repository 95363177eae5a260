/*
 * Declares the title and value text views of the list-filter row and two bindable inputs, a
 * ListFilter and theme colors, which subclasses store through the abstract setters. Every static
 * inflate() and bind() overload ends in the data binding library's inflateInternal or bind for
 * row_list_filter. They use the default binding component unless one is passed.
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
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter;

/**
 * Row of a list filter: its title and the selected values.
 */
public abstract class ListFilterRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView valueText;

  @Bindable
  protected ListFilter mListFilter;

  @Bindable
  protected ThemeColors2 mThemeColors;

  protected ListFilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.valueText = valueText;
  }

  public abstract void setListFilter(@Nullable ListFilter listFilter);

  @Nullable
  public ListFilter getListFilter() {
    return mListFilter;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  /**
   * root supplies layout parameters; the row is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ListFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListFilterRowBinding>inflateInternal(inflater, R.layout.row_list_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ListFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the row gets no container layout parameters
    // until the caller adds it somewhere.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ListFilterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListFilterRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from row_list_filter.
    return (ListFilterRowBinding) bind(component, view, R.layout.row_list_filter);
  }
}
