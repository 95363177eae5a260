/*
 * Declares the title and the three radio choices of a boolean filter row, plus one bindable
 * ThemeColors2 whose setter a subclass implements. Every inflate and bind overload ends in the
 * data binding library with layout row_boolean_filter, using the default component unless one is
 * given. The library returns the binding registered for that layout, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.theme.ThemeColors2;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Row of a yes/no filter: its title and the any, yes and no choices.
 */
public abstract class BooleanFilterRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final RadioButton radioAny;

  @NonNull
  public final RadioButton radioYes;

  @NonNull
  public final RadioButton radioNo;

  /**
   * Read through getThemeColors; only the subclass setter is declared to write it.
   */
  @Bindable
  protected ThemeColors2 mThemeColors;

  /**
   * The radio buttons are passed separately from their group, so callers can reach each choice
   * without searching the group.
   */
  protected BooleanFilterRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title,
      RadioGroup radioGroup1,
      RadioButton radioAny,
      RadioButton radioYes,
      RadioButton radioNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.radioGroup1 = radioGroup1;
    this.radioAny = radioAny;
    this.radioYes = radioYes;
    this.radioNo = radioNo;
  }

  public abstract void setThemeColors(@Nullable ThemeColors2 themeColors);

  @Nullable
  public ThemeColors2 getThemeColors() {
    return mThemeColors;
  }

  @NonNull
  public static BooleanFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and defers to the deprecated overload, which does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BooleanFilterRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates row_boolean_filter and returns the binding the library creates for
    // it, typed as this class.
    return ViewDataBinding.<BooleanFilterRowBinding>inflateInternal(inflater, R.layout.row_boolean_filter, root, attachToRoot, component);
  }

  @NonNull
  public static BooleanFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the row's root is returned detached.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static BooleanFilterRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BooleanFilterRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view was inflated from row_boolean_filter, whose registered
    // binding extends this class.
    return (BooleanFilterRowBinding) bind(component, view, R.layout.row_boolean_filter);
  }
}
