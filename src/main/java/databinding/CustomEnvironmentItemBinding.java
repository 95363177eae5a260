/*
 * Gives typed access to a swipeable environment row: a SwipeLayout with edit and delete buttons in
 * an action area, beside a title and subtitle. Two bindable variables, an EnvironmentModel and the
 * theme colors, are set through abstract setters that a subclass implements, and the getters
 * return what was stored.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import app.theme.ThemeColors;

/**
 * The views and variables of item_environment_custom, a swipeable environment row, bound by
 * app.databinding.ItemEnvironmentCustomBinding.
 */
public abstract class CustomEnvironmentItemBinding extends ViewDataBinding {
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final LinearLayout actionButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  protected EnvironmentModel mParams;

  /**
   * Typed as ThemeColors even though it is called a view model.
   */
  @Bindable
  protected ThemeColors mViewModel;

  protected CustomEnvironmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeLayout swipeLayout, LinearLayout actionButton, Button deleteButton, Button editButton,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeLayout = swipeLayout;
    this.actionButton = actionButton;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Nullable, so a row can be bound with no environment; what the views then show is decided by
   * the implementing subclass.
   */
  public abstract void setParams(@Nullable EnvironmentModel params);

  public abstract void setViewModel(@Nullable ThemeColors viewModel);

  @Nullable
  public EnvironmentModel getParams() {
    return mParams;
  }

  @Nullable
  public ThemeColors getViewModel() {
    return mViewModel;
  }
}
