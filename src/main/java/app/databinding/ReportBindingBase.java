/*
 * Abstract base holding the seven views of the report screen: an app bar with tab layout, a
 * coordinator layout, a view pager for the report's documents, and a toolbar with back icon and
 * title. It declares no bindable variables and no factories. A subclass looks up the views, passes
 * them to the constructor and drives them itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The views and variables of the layout bound by ReportBinding.
 */
public abstract class ReportBindingBase extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout reportAppbarLayout;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

  /**
   * This is the androidx ViewPager, so it is filled through a PagerAdapter rather than a
   * RecyclerView adapter.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager reportDocumentsViewpager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout reportTabLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar reportToolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView reportToolbarBack;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView reportToolbarTitle;

  /**
   * Each view argument lands in the field of the same name, and the local field count goes
   * unchanged to ViewDataBinding.
   */
  protected ReportBindingBase(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout reportAppbarLayout, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, androidx.viewpager.widget.ViewPager reportDocumentsViewpager, com.google.android.material.tabs.TabLayout reportTabLayout, androidx.appcompat.widget.Toolbar reportToolbar, androidx.appcompat.widget.AppCompatImageView reportToolbarBack, com.zennetec.sdk.mam.ui.views.TextView reportToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportAppbarLayout = reportAppbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.reportDocumentsViewpager = reportDocumentsViewpager;
    this.reportTabLayout = reportTabLayout;
    this.reportToolbar = reportToolbar;
    this.reportToolbarBack = reportToolbarBack;
    this.reportToolbarTitle = reportToolbarTitle;
  }
}
