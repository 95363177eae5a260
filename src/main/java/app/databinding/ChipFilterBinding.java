/*
 * Declares the views and the theme-colors variable of a chip-filter layout, leaving setViewModel
 * and all binding work to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ThemeColors2;

public abstract class ChipFilterBinding extends ViewDataBinding {
  public final ChipGroup chipGroup;

  public final TextView titleView;

  public final View divider;

  public final LinearLayout footerLayout;

  public final TextView subtitleView;

  public final TextView hintView;

  @Bindable
  protected ThemeColors2 mViewModel;

  /**
   * Each view reference is final, so the set of views is fixed for the binding's life.
   */
  protected ChipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup chipGroup, TextView titleView, View divider, LinearLayout footerLayout,
      TextView subtitleView, TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipGroup = chipGroup;
    this.titleView = titleView;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.subtitleView = subtitleView;
    this.hintView = hintView;
  }

  public abstract void setViewModel(ThemeColors2 ViewModel);
}
