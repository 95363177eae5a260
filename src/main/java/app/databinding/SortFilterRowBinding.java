/*
 * Holds the title and value text views of the sort order row and three bindable variables: a
 * default label string, the ItemSorting model and the theme colors. The setters are abstract for a
 * subclass to implement, and the getters return the stored fields, which are null until set. The
 * inflate overloads all reach the four-argument form, which calls inflateInternal with
 * row_sort_filter. The bind overloads look up the binding on an existing view.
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
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;

/**
 * Row of the sort order: its title and the current order.
 */
public abstract class SortFilterRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView valueText;

  @Bindable
  protected String mDefaultLabel;

  @Bindable
  protected ItemSorting mItemSorting;

  @Bindable
  protected ThemeColors2 mThemeColors;

  /**
   * _localFieldCount passes straight to ViewDataBinding as the number of observable fields the
   * subclass watches.
   */
  protected SortFilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.valueText = valueText;
  }

  public abstract void setDefaultLabel(@Nullable String defaultLabel);

  @Nullable
  public String getDefaultLabel() {
    return mDefaultLabel;
  }

  public abstract void setItemSorting(@Nullable ItemSorting itemSorting);

  @Nullable
  public ItemSorting getItemSorting() {
    return mItemSorting;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static SortFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default binding component; when attachToRoot is true, the row is added to
    // root as it is inflated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SortFilterRowBinding>inflateInternal(inflater, R.layout.row_sort_filter, root, attachToRoot, component);
  }

  @NonNull
  public static SortFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add the returned root view to a container
    // itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SortFilterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SortFilterRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (SortFilterRowBinding) bind(component, view, R.layout.row_sort_filter);
  }
}
