/*
 * Declares the views and bindable variables of the item_quick_action layout, plus the static
 * factories that inflate or bind it. The views arrive already located through the constructor. The
 * theme colours and button model live in protected fields whose setters are left abstract for a
 * concrete subclass, which stores the value and schedules a rebind; the getters only read those
 * fields. Every inflate overload ends in inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, each with the same layout id.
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
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

/**
 * One row of a quick action list: its title with the icon as a start drawable.
 */
public abstract class ItemQuickActionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView actionTitle;

  /**
   * Null until the subclass's setter stores a value, so getThemeColors can return null.
   */
  @Bindable
  protected ThemeColors2 mThemeColors;

  @Bindable
  protected ActionButtonModel mButtonModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * subclass may track.
   */
  protected ItemQuickActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionContainer,
      TextView actionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionContainer = actionContainer;
    this.actionTitle = actionTitle;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  public abstract void setButtonModel(@Nullable ActionButtonModel buttonModel);

  @Nullable
  public ActionButtonModel getButtonModel() {
    return mButtonModel;
  }

  @NonNull
  public static ItemQuickActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuickActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuickActionBinding>inflateInternal(inflater, R.layout.item_quick_action, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemQuickActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuickActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind result is cast to this type, so the view passed in must come from
    // item_quick_action.
    return (ItemQuickActionBinding) bind(component, view, R.layout.item_quick_action);
  }
}
