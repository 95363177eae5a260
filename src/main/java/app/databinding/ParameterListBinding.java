/*
 * Declares the views, an included toolbar binding and two bindable variables, theme colors and a
 * parameter-count model, for a parameter list layout whose setters a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.params.ParamCountViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ThemeColors2;

public abstract class ParameterListBinding extends ViewDataBinding {
  public final TextView titleView;

  /**
   * A plain view exposed for other code to position against; nothing here binds it.
   */
  public final View anchorView;

  public final RecyclerView recyclerView;

  public final ToolbarSimpleBinding toolbar;

  @Bindable
  protected ThemeColors2 mViewModel;

  /**
   * Parameter-count model set through setParams.
   */
  @Bindable
  protected ParamCountViewModel mParams;

  /**
   * References are final and fixed once the binding is built.
   */
  protected ParameterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, View anchorView, RecyclerView recyclerView,
      ToolbarSimpleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.anchorView = anchorView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ThemeColors2 ViewModel);

  public abstract void setParams(ParamCountViewModel Params);
}
