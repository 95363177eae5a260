/*
 * Typed access to a category chip row: its text view and the theme colours the layout reads.
 * inflate and bind hand this layout's id to the data binding library, defaulting the component.
 * They return the concrete subclass that implements setThemeColors, and getThemeColors returns the
 * stored colours unchanged.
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

/**
 * One filter category chip of the category panel.
 */
public abstract class RowCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryText;

  /**
   * Null until setThemeColors runs; the same colour type backs the route step and filter value
   * rows.
   */
  @Bindable
  protected ThemeColors2 mThemeColors;

  protected RowCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static RowCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true, and returns the binding built
    // for this layout.
    return ViewDataBinding.<RowCategoryItemBinding>inflateInternal(inflater, R.layout.row_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static RowCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static RowCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the id selects the binding class the cast assumes.
    return (RowCategoryItemBinding) bind(component, view, R.layout.row_category_item);
  }
}
