/*
 * Abstract base for the impersonation menu sheet: it holds the two buttons and the two bindable
 * variables, while a subclass supplies the setters that mark them dirty. Callers get a concrete
 * instance through inflate or bind, both tied to the fragment_impersonate_menu layout and the
 * default binding component.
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
 * The impersonation menu sheet: the buttons to pick another user and to end the impersonation.
 */
public abstract class ImpersonateMenuSheetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button closeButton;

  @NonNull
  public final android.widget.Button logoutButton;

  /**
   * Written only by the subclass setters; getImpersonationViewModel returns null until one is set.
   */
  @Bindable
  @Nullable
  protected impersonate.ImpersonationViewModel impersonationViewModel;

  @Bindable
  @Nullable
  protected app.theme.ThemeColors2 themeColors;

  protected ImpersonateMenuSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button closeButton,
      android.widget.Button logoutButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.logoutButton = logoutButton;
  }

  public abstract void setImpersonationViewModel(@Nullable impersonate.ImpersonationViewModel impersonationViewModel);

  @Nullable
  public impersonate.ImpersonationViewModel getImpersonationViewModel() {
    return impersonationViewModel;
  }

  public abstract void setThemeColors(@Nullable app.theme.ThemeColors2 themeColors);

  @Nullable
  public app.theme.ThemeColors2 getThemeColors() {
    return themeColors;
  }

  @NonNull
  public static ImpersonateMenuSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns the binding the data-binding library creates for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ImpersonateMenuSheetBinding>inflateInternal(inflater, R.layout.fragment_impersonate_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ImpersonateMenuSheetBinding bind(@NonNull View view) {
    // Binds an already inflated view; the layout id selects which binding class is built for it.
    return (ImpersonateMenuSheetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_impersonate_menu);
  }
}
