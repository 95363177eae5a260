/*
 * Abstract binding for a filter screen. It holds an action button, the filter layout, an error
 * TextView, a list container, a second ConstraintLayout and an included simple toolbar, which is
 * exposed as its own ToolbarSimpleBinding. Four bindable variables sit beside the views: title
 * visibility, items, loading and empty. Their setters are abstract, so a concrete subclass decides
 * how each value reaches the views. Unlike the other abstract bindings here, it exposes no getters
 * for these variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the layout bound by ReferenceFilterBinding.
 */
public abstract class FilterBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button actionButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout filterLayout;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView filterError;

  @NonNull
  public final android.widget.FrameLayout listContainer;

  /**
   * The included toolbar has its own binding, so its views are reached through this field and not
   * as direct fields of this class.
   */
  @NonNull
  public final ToolbarSimpleBinding toolbar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout view1;

  /**
   * The three boolean variables are primitives, so before any setter runs they hold false and not
   * null.
   */
  @Bindable
  @Nullable
  protected boolean mTitleVisible;

  @Bindable
  @Nullable
  protected app.theme.ThemeColors2 mItems;

  @Bindable
  @Nullable
  protected boolean mLoading;

  @Bindable
  @Nullable
  protected boolean mEmpty;

  protected FilterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button actionButton, androidx.constraintlayout.widget.ConstraintLayout filterLayout, com.zennetec.sdk.mam.ui.views.TextView filterError, android.widget.FrameLayout listContainer, ToolbarSimpleBinding toolbar, androidx.constraintlayout.widget.ConstraintLayout view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.filterLayout = filterLayout;
    this.filterError = filterError;
    this.listContainer = listContainer;
    this.toolbar = toolbar;
    this.view1 = view1;
  }

  /**
   * Each setter is implemented by the generated subclass, which records the value and schedules a
   * rebind.
   */
  public abstract void setTitleVisible(@Nullable boolean mTitleVisible);

  public abstract void setItems(@Nullable app.theme.ThemeColors2 mItems);

  public abstract void setLoading(@Nullable boolean mLoading);

  public abstract void setEmpty(@Nullable boolean mEmpty);
}
