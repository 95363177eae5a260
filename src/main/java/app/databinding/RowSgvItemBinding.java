/*
 * Declares the binding type for an SGV list row and exposes thirteen views as public final fields:
 * the swipe container, two action groups of three buttons each, and the row's content views. It
 * also holds three bindable variables, position, item and theme. Their getters are defined here,
 * while the setters are abstract and left to the implementation, which decides how each change
 * marks the binding dirty. The static inflate and bind methods obtain an instance for row_sgv_item
 * with the default binding component.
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
 * A row of an SGV list: the swipe layout with the leading and trailing action buttons under the row, which holds the SGV view, the restricted access notice and the divider.
 */
public abstract class RowSgvItemBinding extends ViewDataBinding {
  @NonNull
  public final com.daimajia.swipe.SwipeLayout swipeLayout;

  @NonNull
  public final android.widget.LinearLayout leadingActionsLayout;

  @NonNull
  public final android.widget.TextView leadingActionPrimary;

  @NonNull
  public final android.widget.TextView leadingActionSecondary;

  @NonNull
  public final android.widget.TextView leadingActionMore;

  @NonNull
  public final android.widget.LinearLayout trailingActionsLayout;

  @NonNull
  public final android.widget.TextView trailingActionPrimary;

  @NonNull
  public final android.widget.TextView trailingActionSecondary;

  @NonNull
  public final android.widget.TextView trailingActionMore;

  @NonNull
  public final android.widget.LinearLayout rowLayout;

  @NonNull
  public final android.widget.FrameLayout sgvContainer;

  @NonNull
  public final android.widget.LinearLayout restrictedAccessLayout;

  @NonNull
  public final android.view.View dividerView;

  /**
   * Position of the row as last passed to setPosition. It may be null.
   */
  @Bindable
  @Nullable
  protected Integer position;

  /**
   * The SGV item shown by this row, as last passed to setItem.
   */
  @Bindable
  @Nullable
  protected com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem item;

  /**
   * Theme colors as last passed to setTheme. It may be null.
   */
  @Bindable
  @Nullable
  protected app.theme.ThemeColors2 theme;

  /**
   * The implementation passes the views in the same order as their mapped indexes, 1 through 13,
   * so reordering these parameters must be matched there.
   */
  protected RowSgvItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.daimajia.swipe.SwipeLayout swipeLayout,
      android.widget.LinearLayout leadingActionsLayout,
      android.widget.TextView leadingActionPrimary,
      android.widget.TextView leadingActionSecondary,
      android.widget.TextView leadingActionMore,
      android.widget.LinearLayout trailingActionsLayout,
      android.widget.TextView trailingActionPrimary,
      android.widget.TextView trailingActionSecondary,
      android.widget.TextView trailingActionMore,
      android.widget.LinearLayout rowLayout,
      android.widget.FrameLayout sgvContainer,
      android.widget.LinearLayout restrictedAccessLayout,
      android.view.View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeLayout = swipeLayout;
    this.leadingActionsLayout = leadingActionsLayout;
    this.leadingActionPrimary = leadingActionPrimary;
    this.leadingActionSecondary = leadingActionSecondary;
    this.leadingActionMore = leadingActionMore;
    this.trailingActionsLayout = trailingActionsLayout;
    this.trailingActionPrimary = trailingActionPrimary;
    this.trailingActionSecondary = trailingActionSecondary;
    this.trailingActionMore = trailingActionMore;
    this.rowLayout = rowLayout;
    this.sgvContainer = sgvContainer;
    this.restrictedAccessLayout = restrictedAccessLayout;
    this.dividerView = dividerView;
  }

  /**
   * Subclasses both store the value and mark it dirty, so callers should use this rather than
   * writing the field directly.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    // This returns the stored value without triggering any binding work.
    return position;
  }

  /**
   * The implementation stores the item, marks its own dirty bit and requests a rebind.
   */
  public abstract void setItem(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem item);

  @Nullable
  public com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem getItem() {
    return item;
  }

  /**
   * The implementation stores the theme, marks its own dirty bit and requests a rebind.
   */
  public abstract void setTheme(@Nullable app.theme.ThemeColors2 theme);

  @Nullable
  public app.theme.ThemeColors2 getTheme() {
    return theme;
  }

  @NonNull
  public static RowSgvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This inflates row_sgv_item, passing attachToRoot straight through and using the app's
    // default binding component.
    return ViewDataBinding.<RowSgvItemBinding>inflateInternal(inflater, R.layout.row_sgv_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RowSgvItemBinding bind(@NonNull View view) {
    // The framework picks the binding class from the layout id, and the result is cast to this
    // abstract type.
    return (RowSgvItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_sgv_item);
  }
}
