/*
 * Typed access to the header, filter mode switcher, empty state text, filter list and included
 * category panel of fragment_filter_list, plus a ThemeColors2 layout variable. The included panel
 * arrives as its own FilterCategoryPanelBinding, so its child views are reached through that
 * binding. The factories inflate or bind the layout and fill in the default component where none
 * is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.theme.ThemeColors2;
import com.zennetec.mobilesky.ui.documents.templates.filters.FilterModeSwitcher;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Filter list: header with the filter mode switch, category panel, filter rows and empty state.
 */
public abstract class FragmentFilterListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final FilterModeSwitcher filterModeView;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final RecyclerView filterRecyclerView;

  /**
   * An included layout is exposed as a binding object, not a bare view, so its views are fields of
   * that binding.
   */
  @NonNull
  public final FilterCategoryPanelBinding categoryPanel;

  /**
   * Never written in this class, so getThemeColors returns null until a subclass stores a value
   * through setThemeColors.
   */
  @Bindable
  protected ThemeColors2 mThemeColors;

  protected FragmentFilterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout,
      FilterModeSwitcher filterModeView,
      TextView emptyStateText,
      RecyclerView filterRecyclerView,
      FilterCategoryPanelBinding categoryPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.filterModeView = filterModeView;
    this.emptyStateText = emptyStateText;
    this.filterRecyclerView = filterRecyclerView;
    this.categoryPanel = categoryPanel;
  }

  /**
   * Abstract; the subclass both stores the colours and decides how the views pick them up.
   */
  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static FragmentFilterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFilterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflation of fragment_filter_list goes through this call.
    return ViewDataBinding.<FragmentFilterListBinding>inflateInternal(inflater, R.layout.fragment_filter_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFilterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_filter_list.
    return (FragmentFilterListBinding) bind(component, view, R.layout.fragment_filter_list);
  }
}
