/*
 * Holds the views of the calendar events screen, from the calendar and event list to the drawer,
 * filters panel and mode button. It also declares two bindable variables whose setters a subclass
 * supplies. The constructor stores each view it is passed, and stores five of them a second time
 * under other names. As a result, toolbarLayout and mboundView6, recyclerView and rvEvents,
 * swipeRefresh and refreshLayout, container and toolbarContainer, and modeFab and switchMode each
 * refer to the same object. The error layout is the one view looked up here rather than received,
 * so the root must contain it when the constructor runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.intune.R;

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

  /**
   * The binding of an included text layout, not a plain view; its own views are reached through
   * it.
   */
  @NonNull
  public final SimpleTextBindingBase updateMessage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout toolbarContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvEvents;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton switchMode;

  /**
   * The included toolbar's binding object; toolbarLayout is assigned the same instance.
   */
  @NonNull
  public final ToolbarSimpleBinding mboundView6;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView mboundView4;

  // The names the calendar screen reads the same views by.
  @NonNull
  public final ToolbarSimpleBinding toolbarLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton modeFab;

  /**
   * The included error layout with its retry button; found by id, as the impl does not pass it.
   */
  @NonNull
  public final LayoutErrorRetryBinding errorLayout;

  /**
   * A ThemeColors2 value, written through the abstract setFilter, which setListener also calls.
   */
  @Bindable
  @Nullable
  protected app.theme.ThemeColors2 mFilter;

  /**
   * The screen's document view model, written through the abstract setViewModel; null until then.
   */
  @Bindable
  @Nullable
  protected app.document.DocumentViewModel mViewModel;

  protected CalendarEventsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.zennetec.mobilesky.ui.offline.BannerMessageView bannerMessageView, android.widget.FrameLayout frameContainer, com.prolificinteractive.materialcalendarview.MaterialCalendarView calendarView, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, androidx.drawerlayout.widget.DrawerLayout drawerLayout, android.widget.FrameLayout filtersLayout, SimpleTextBindingBase updateMessage, androidx.constraintlayout.widget.ConstraintLayout toolbarContainer, androidx.recyclerview.widget.RecyclerView rvEvents, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, com.google.android.material.floatingactionbutton.FloatingActionButton switchMode, ToolbarSimpleBinding mboundView6, com.zennetec.sdk.mam.ui.views.TextView mboundView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerMessageView = bannerMessageView;
    this.frameContainer = frameContainer;
    this.calendarView = calendarView;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.filtersLayout = filtersLayout;
    this.updateMessage = updateMessage;
    this.toolbarContainer = toolbarContainer;
    this.rvEvents = rvEvents;
    this.refreshLayout = refreshLayout;
    this.switchMode = switchMode;
    this.mboundView6 = mboundView6;
    this.mboundView4 = mboundView4;
    // Each alias is a second final field pointing at the object just stored above, so views
    // reached by either name are the same instance.
    this.toolbarLayout = mboundView6;
    this.recyclerView = rvEvents;
    this.swipeRefresh = refreshLayout;
    this.container = toolbarContainer;
    this.modeFab = switchMode;
    // Runs during construction, so a view with id errorLayout must already exist in the root's
    // hierarchy. Whatever findViewById returns is handed to LayoutErrorRetryBinding.bind.
    this.errorLayout = LayoutErrorRetryBinding.bind(_root.findViewById(R.id.errorLayout));
  }

  /**
   * Takes the same ThemeColors2 type that setListener receives and forwards.
   */
  public abstract void setFilter(@Nullable app.theme.ThemeColors2 mFilter);

  public abstract void setViewModel(@Nullable app.document.DocumentViewModel mViewModel);

  /**
   * The theme colours the screen hands over; the impl binds them as its filter variable.
   */
  public void setListener(@Nullable app.theme.ThemeColors2 listener) {
    setFilter(listener);
  }
}
