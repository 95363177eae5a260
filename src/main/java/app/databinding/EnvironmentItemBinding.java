/*
 * Declares the views of an environment list item and its two bindable variables, the theme colors
 * and the environment model, whose setters a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ThemeColors;

public abstract class EnvironmentItemBinding extends ViewDataBinding {
  /**
   * A plain view, separate from the icon and texts, that a subclass can use to show status.
   */
  public final View statusView;

  public final ImageView iconView;

  public final ConstraintLayout rootLayout;

  public final View dividerView;

  public final TextView titleView;

  public final TextView subtitleView;

  /**
   * Uses ThemeColors, not ThemeColors2 as the other layouts here do.
   */
  @Bindable
  protected ThemeColors mViewModel;

  /**
   * Environment whose data the item shows; set through setParams.
   */
  @Bindable
  protected EnvironmentModel mParams;

  /**
   * References are final, so the view set cannot change after construction.
   */
  protected EnvironmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View statusView, ImageView iconView, ConstraintLayout rootLayout, View dividerView,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(ThemeColors ViewModel);

  public abstract void setParams(EnvironmentModel Params);
}
