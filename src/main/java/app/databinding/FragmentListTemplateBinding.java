/*
 * Gives typed access to the list template screen's views and its two bindable variables. The
 * static inflate and bind methods build an instance from R.layout.fragment_list_template. The
 * shorter overloads fill in the default binding component, or a null parent with attachToRoot
 * false, and then delegate to the full form. The concrete subclass that the framework returns
 * supplies the views and implements setViewModel and setThemeColors.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.documents.list.ListTemplateViewModel;
import app.theme.ThemeColors2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Screen of a list template: toolbar, subtitle, tabs of the groups, header and item lists, footer, action buttons and the error state.
 */
public abstract class FragmentListTemplateBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarTitleBinding toolbarLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView headerRecycler;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final FrameLayout actionContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LayoutErrorRetryBinding errorLayout;

  /**
   * Written only by the subclass's setViewModel. It holds null until that setter runs, which is
   * why getViewModel is marked nullable.
   */
  @Bindable
  protected ListTemplateViewModel mViewModel;

  @Bindable
  protected ThemeColors2 mThemeColors;

  /**
   * The toolbar and the error area are the bindings of included layouts rather than plain views,
   * so their own views are reached through toolbarLayout and errorLayout. All eleven references
   * are final and set once.
   */
  protected FragmentListTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarTitleBinding toolbarLayout,
      TextView subtitle,
      TabLayout tabLayout,
      SwipeRefreshLayout swipeRefresh,
      RecyclerView headerRecycler,
      RecyclerView listRecycler,
      FrameLayout actionContainer,
      LinearLayout footerContainer,
      Button secondaryButton,
      FloatingActionButton fab,
      LayoutErrorRetryBinding errorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.subtitle = subtitle;
    this.tabLayout = tabLayout;
    this.swipeRefresh = swipeRefresh;
    this.headerRecycler = headerRecycler;
    this.listRecycler = listRecycler;
    this.actionContainer = actionContainer;
    this.footerContainer = footerContainer;
    this.secondaryButton = secondaryButton;
    this.fab = fab;
    this.errorLayout = errorLayout;
  }

  public abstract void setViewModel(@Nullable ListTemplateViewModel viewModel);

  @Nullable
  public ListTemplateViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  /**
   * Inflates using DataBindingUtil's default component. With attachToRoot true the new layout is
   * added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentListTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only this overload reaches inflateInternal, so every inflate call ends here with
   * R.layout.fragment_list_template. The component argument may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentListTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentListTemplateBinding>inflateInternal(inflater, R.layout.fragment_list_template, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is not attached to any view group and its
   * layout parameters come from no parent.
   */
  @NonNull
  public static FragmentListTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from fragment_list_template, using the default
   * component.
   */
  public static FragmentListTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind to this type. A view inflated from another layout
   * therefore cannot produce this binding.
   */
  @Deprecated
  public static FragmentListTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentListTemplateBinding) bind(component, view, R.layout.fragment_list_template);
  }
}
