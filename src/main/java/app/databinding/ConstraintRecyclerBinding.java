/*
 * Declares the views, an included toolbar binding and a theme-colors variable for a layout built
 * around a recycler view, with setViewModel left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ThemeColors2;

public abstract class ConstraintRecyclerBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ConstraintLayout contentLayout;

  public final RecyclerView recyclerView;

  /**
   * Binding of an included toolbar layout, held as a child binding rather than a plain view.
   */
  public final ToolbarSimpleBinding toolbar;

  @Bindable
  protected ThemeColors2 mViewModel;

  protected ConstraintRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ConstraintLayout contentLayout, RecyclerView recyclerView,
      ToolbarSimpleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Only declared here; a subclass decides how the colors reach the views.
   */
  public abstract void setViewModel(ThemeColors2 ViewModel);
}
