/*
 * Abstract binding for the environments list screen. It exposes the add button, the RecyclerView,
 * the scroll shadow view and the CoordinatorLayout used as a snackbar host. Beside these views it
 * carries two bindable variables, the theme colors and the EnvironmentsViewModel. A concrete
 * subclass writes the protected fields in its setters and turns them into view updates when it
 * binds. The getters return the stored values, which are null until set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.environments.EnvironmentsViewModel;
import app.theme.ThemeColors;

/**
 * The views and variables of fragment_environments_list, bound by
 * databinding.FragmentEnvironmentsListBinding.
 */
public abstract class EnvironmentsListBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final RecyclerView environmentsList;

  @NonNull
  public final View scrollShadow;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  @Bindable
  protected ThemeColors mThemeColors;

  @Bindable
  protected EnvironmentsViewModel mViewModel;

  protected EnvironmentsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, RecyclerView environmentsList, View scrollShadow,
      CoordinatorLayout snackbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.environmentsList = environmentsList;
    this.scrollShadow = scrollShadow;
    this.snackbarContainer = snackbarContainer;
  }

  /**
   * Both setters are abstract because storing the value and marking it dirty happen in the
   * concrete binding.
   */
  public abstract void setThemeColors(@Nullable ThemeColors themeColors);

  public abstract void setViewModel(@Nullable EnvironmentsViewModel viewModel);

  @Nullable
  public ThemeColors getThemeColors() {
    return mThemeColors;
  }

  @Nullable
  public EnvironmentsViewModel getViewModel() {
    return mViewModel;
  }
}
