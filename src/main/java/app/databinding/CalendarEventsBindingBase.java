package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the layout bound by CalendarEventsBinding.
 */
public abstract class CalendarEventsBindingBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.mobilesky.ui.offline.BannerMessageView bannerMessageView;

  @NonNull
  public final android.widget.FrameLayout frameContainer;

  @NonNull
  public final com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

  @NonNull
  public final android.widget.FrameLayout filtersLayout;

  @NonNull
  public final UpdateMessageBinding toolbarContainer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvEvents;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView4;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton switchMode;

  @NonNull
  public final ToolbarSimpleBinding updateMessage;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView mboundView6;

  @Bindable
  @Nullable
  protected app.theme.ThemeColors2 mFilter;

  @Bindable
  @Nullable
  protected app.document.DocumentViewModel mViewModel;

  protected CalendarEventsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.mobilesky.ui.offline.BannerMessageView bannerMessageView, android.widget.FrameLayout frameContainer, com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, androidx.drawerlayout.widget.DrawerLayout drawerLayout, android.widget.FrameLayout filtersLayout, UpdateMessageBinding toolbarContainer, androidx.constraintlayout.widget.ConstraintLayout refreshLayout, androidx.recyclerview.widget.RecyclerView rvEvents, androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView4, com.google.android.material.floatingactionbutton.FloatingActionButton switchMode, ToolbarSimpleBinding updateMessage, com.zennetec.sdk.mam.ui.views.TextView mboundView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerMessageView = bannerMessageView;
    this.frameContainer = frameContainer;
    this.calendarView = calendarView;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.filtersLayout = filtersLayout;
    this.toolbarContainer = toolbarContainer;
    this.refreshLayout = refreshLayout;
    this.rvEvents = rvEvents;
    this.mboundView4 = mboundView4;
    this.switchMode = switchMode;
    this.updateMessage = updateMessage;
    this.mboundView6 = mboundView6;
  }

  public abstract void setFilter(@Nullable app.theme.ThemeColors2 mFilter);

  public abstract void setViewModel(@Nullable app.document.DocumentViewModel mViewModel);
}
