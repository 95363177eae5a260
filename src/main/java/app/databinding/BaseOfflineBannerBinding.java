/*
 * Keeps final references to an EditText, an offline indicator, a root layout, a floating action
 * button and the binding of an included toolbar layout, all passed in by a subclass constructor.
 * It declares one bindable ThemeColors2 whose setter the subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.EditText;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.theme.ThemeColors2;

/**
 * The views and variables of the layout bound by OfflineBannerBinding.
 */
public abstract class BaseOfflineBannerBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final BannerMessageView offlineIndicator;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * The included toolbar is exposed as its own ToolbarSimpleBinding, so its views are reached
   * through this field rather than directly.
   */
  @NonNull
  public final ToolbarSimpleBinding toolbar;

  /**
   * Holds ThemeColors2 despite its name; it stays null until the subclass setter stores one.
   */
  @Bindable
  @Nullable
  protected ThemeColors2 mViewModel;

  protected BaseOfflineBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, BannerMessageView offlineIndicator, ConstraintLayout rootLayout, FloatingActionButton fab, ToolbarSimpleBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.offlineIndicator = offlineIndicator;
    this.rootLayout = rootLayout;
    this.fab = fab;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; the subclass decides how the colours reach the views.
   */
  public abstract void setViewModel(@Nullable ThemeColors2 mViewModel);
}
