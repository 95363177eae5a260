/*
 * Gives typed access to the notification list layout: a swipe refresh container, the list inside
 * it and an included toolbar. It also declares bindable view model and ThemeColors2 variables,
 * whose setters a subclass implements. inflate and bind both use DataBindingUtil's default
 * component and R.layout.fragment_push_notifications_list, and cast the framework's result to this
 * type.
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
 * The notification inbox: its toolbar above the pull-to-refresh list of notifications.
 */
public abstract class FragmentPushNotificationsListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Binding of the included toolbar; its views are reached through this field.
   */
  @NonNull
  public final ToolbarSimpleBinding toolbarInclude;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  @Nullable
  protected app.notifications.NotificationsViewModel viewModel;

  @Bindable
  @Nullable
  protected app.theme.ThemeColors2 themeColors;

  /**
   * Stores the three final view references once. The super call registers the root and the count
   * of observed local fields.
   */
  protected FragmentPushNotificationsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      ToolbarSimpleBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.toolbarInclude = toolbarInclude;
  }

  public abstract void setViewModel(@Nullable app.notifications.NotificationsViewModel viewModel);

  @Nullable
  public app.notifications.NotificationsViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors);

  @Nullable
  public app.theme.ThemeColors2 getThemeColors() {
    return themeColors;
  }

  /**
   * No overload takes a custom component. The result is attached to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static FragmentPushNotificationsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentPushNotificationsListBinding>inflateInternal(inflater, R.layout.fragment_push_notifications_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_push_notifications_list inflation for the cast to
   * hold.
   */
  public static FragmentPushNotificationsListBinding bind(@NonNull View view) {
    return (FragmentPushNotificationsListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_push_notifications_list);
  }
}
