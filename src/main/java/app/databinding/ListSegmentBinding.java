/*
 * Declares the views of one list segment: a swipe-to-refresh container, its RecyclerView, an
 * empty-state container with an included action layout, and a footer. It also holds two bindable
 * inputs, a ListTemplateViewModel and a ThemeColors2 stored as mAnalyticsHelper. Subclasses
 * implement the setters. The static inflate() and bind() overloads resolve fragment_list_segment
 * through the data binding library, with the default component unless another is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zennetec.requestor.mam.intune.R;

/**
 * One segment of a list: its items, the empty state with its action, and the footer.
 */
public abstract class ListSegmentBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout emptyStateItemViewContainer;

  /**
   * A binding of its own for the included layout; its views are reached through it rather than as
   * fields here.
   */
  @NonNull
  public final LayoutEmptyActionBinding includedLayout;

  @NonNull
  public final LinearLayout footerContainer;

  @Bindable
  protected ListTemplateViewModel mViewModel;

  /**
   * Holds theme colors; set through setAnalyticsHelper() and read through getAnalyticsHelper().
   */
  @Bindable
  protected ThemeColors2 mAnalyticsHelper;

  protected ListSegmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swipeRefreshLayout,
      RecyclerView recyclerView,
      FrameLayout emptyStateItemViewContainer,
      LayoutEmptyActionBinding includedLayout,
      LinearLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.emptyStateItemViewContainer = emptyStateItemViewContainer;
    this.includedLayout = includedLayout;
    this.footerContainer = footerContainer;
  }

  public abstract void setViewModel(@Nullable ListTemplateViewModel viewModel);

  @Nullable
  public ListTemplateViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAnalyticsHelper(@Nullable ThemeColors2 analyticsHelper);

  @Nullable
  public ThemeColors2 getAnalyticsHelper() {
    return mAnalyticsHelper;
  }

  /**
   * Delegates with the default binding component; the segment is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ListSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListSegmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListSegmentBinding>inflateInternal(inflater, R.layout.fragment_list_segment, root, attachToRoot, component);
  }

  @NonNull
  public static ListSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root to a container.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ListSegmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListSegmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_list_segment layout.
    return (ListSegmentBinding) bind(component, view, R.layout.fragment_list_segment);
  }
}
