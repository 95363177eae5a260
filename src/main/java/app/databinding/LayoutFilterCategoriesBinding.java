/*
 * Declares the views of a filter-category layout as final references set once at construction: a
 * container, a divider, a list and a title. It also holds one bindable theme-colors variable,
 * which subclasses store through setListData().
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by LayoutFilterCategoriesBindingImpl.
 */
public abstract class LayoutFilterCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Protected so a subclass setter can write it; it may be null.
   */
  @Bindable
  @Nullable
  protected ThemeColors2 listData;

  protected LayoutFilterCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, View divider, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public abstract void setListData(@Nullable ThemeColors2 listData);
}
