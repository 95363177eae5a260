/*
 * Declares the two views of the favorite title bottom sheet and a default value variable, and
 * builds instances from the dialog_favorite_title_bottom_sheet layout. The non-deprecated inflate
 * and bind methods pass the default binding component on to the deprecated overloads. Those
 * overloads take an explicit component and do the actual work.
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
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Bottom sheet asking for the name of a favorite: the title and the name field, filled with the default value.
 */
public abstract class DialogFavoriteTitleBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText editText;

  /**
   * Set through setDefaultValue in the concrete binding, and null until then.
   */
  @Bindable
  protected String mDefaultValue;

  protected DialogFavoriteTitleBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView,
      EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.editText = editText;
  }

  public abstract void setDefaultValue(@Nullable String defaultValue);

  @Nullable
  public String getDefaultValue() {
    return mDefaultValue;
  }

  @NonNull
  public static DialogFavoriteTitleBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFavoriteTitleBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFavoriteTitleBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_favorite_title_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFavoriteTitleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root and a false attachToRoot give a detached view without a parent's layout
    // parameters.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFavoriteTitleBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFavoriteTitleBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; the layout id tells the library
    // which binding to build.
    return (DialogFavoriteTitleBottomSheetBinding) bind(component, view, R.layout.dialog_favorite_title_bottom_sheet);
  }
}
