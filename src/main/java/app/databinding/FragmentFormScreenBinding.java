/*
 * Typed access to the views of fragment_form_screen: toolbar, header container and divider,
 * segment container and list, tabs, swipe refresh and view pager. It also carries six layout
 * variables: a DocumentFormViewModel, a ThemeColors2 and four Booleans for tabs, loading, segment
 * visibility and offline modification. Each variable has an abstract setter for a subclass and a
 * getter that returns its protected field, which is null until first set. The factories inflate or
 * bind the layout with an explicit or default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import app.documents.form.DocumentFormViewModel;
import app.theme.ThemeColors2;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.requestor.mam.intune.R;

/**
 * Screen of a form: toolbar, action header, segment picker or tabs, and the pager of embedded screens.
 */
public abstract class FragmentFormScreenBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final FrameLayout segmentContainer;

  @NonNull
  public final RecyclerView segmentList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected DocumentFormViewModel mViewModel;

  @Bindable
  protected ThemeColors2 mThemeColors;

  /**
   * Boxed Booleans, so each flag has three states: true, false, and null before it is first set;
   * unboxing a getter's result directly throws NullPointerException while it is null.
   */
  @Bindable
  protected Boolean mTabsVisible;

  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected Boolean mSegmentVisible;

  @Bindable
  protected Boolean mModifiedOffline;

  /**
   * Eight views follow the three base arguments, in the same order they are assigned below.
   */
  protected FragmentFormScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      FrameLayout headerContainer,
      View headerDivider,
      FrameLayout segmentContainer,
      RecyclerView segmentList,
      TabLayout tabLayout,
      SwipeRefreshLayout swipeRefresh,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.headerContainer = headerContainer;
    this.headerDivider = headerDivider;
    this.segmentContainer = segmentContainer;
    this.segmentList = segmentList;
    this.tabLayout = tabLayout;
    this.swipeRefresh = swipeRefresh;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable DocumentFormViewModel viewModel);

  @Nullable
  public DocumentFormViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  public abstract void setTabsVisible(@Nullable Boolean tabsVisible);

  @Nullable
  public Boolean getTabsVisible() {
    // Returns the stored value unchanged, null included.
    return mTabsVisible;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setSegmentVisible(@Nullable Boolean segmentVisible);

  @Nullable
  public Boolean getSegmentVisible() {
    return mSegmentVisible;
  }

  public abstract void setModifiedOffline(@Nullable Boolean modifiedOffline);

  @Nullable
  public Boolean getModifiedOffline() {
    // Null until setModifiedOffline has been called, like the other flags.
    return mModifiedOffline;
  }

  @NonNull
  public static FragmentFormScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFormScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload of this class ends in this call.
    return ViewDataBinding.<FragmentFormScreenBinding>inflateInternal(inflater, R.layout.fragment_form_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFormScreenBinding bind(@NonNull View view) {
    // Supplies the default component and delegates to the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFormScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_form_screen.
    return (FragmentFormScreenBinding) bind(component, view, R.layout.fragment_form_screen);
  }
}
